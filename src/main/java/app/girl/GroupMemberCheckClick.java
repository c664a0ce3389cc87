/*
 * Toggles one member's check mark in the group-message list. After flipping the bean it updates
 * the adapter's selected count. It then turns the activity's select-all flag and icon on when the
 * count equals the list size and off otherwise, and redraws the whole list.
 */
package app.girl;

import android.view.View;

import com.gartevia.show.R;
import com.gartevia.show.bean.GroupMessageBean;
import com.gartevia.show.ui.girl.SendGroupActivity;

public class GroupMemberCheckClick implements View.OnClickListener{
    public final GroupMessageAdapter adapter;
    public final GroupMessageBean bean;
    public final int position;

    public GroupMemberCheckClick(GroupMessageAdapter adapter, GroupMessageBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (bean.isCheck()) {
            bean.setCheck(false);
            adapter.data.set(position, bean);
            // The guard stops the count from going below zero.
            if (adapter.selectedCount != 0) adapter.selectedCount--;
        } else {
            bean.setCheck(true);
            adapter.selectedCount++;
            adapter.data.set(position, bean);
        }
        // Example: with 3 members and 2 checked, checking the third makes selectedCount 3, equal
        // to data size 3, so select-all turns on. The listener is cast to SendGroupActivity, so
        // another listener type throws ClassCastException.
        if (adapter.selectedCount == adapter.data.size() && adapter.listener != null) {
            ((SendGroupActivity) adapter.listener).selectAll = true;
            ((SendGroupActivity) adapter.listener).selectAllIcon.setImageResource(R.drawable.selected);
        } else if (adapter.listener != null) {
            ((SendGroupActivity) adapter.listener).selectAll = false;
            ((SendGroupActivity) adapter.listener).selectAllIcon.setImageResource(R.drawable.unselect);
        }
        adapter.notifyDataSetChanged();
    }
}
