/*
 * Opens the guard page for one guard row, using the adapter's context and the user id, nickname
 * and avatar of the bean captured when the row was bound.
 */
package app.adapter;

import android.view.View;

import com.gartevia.show.bean.GuardListBean;
import com.gartevia.show.ui.guard.GuardActivity;

public class GuardItemClickListener implements View.OnClickListener {
    public final GuardAdapter adapter;
    public final GuardListBean guard;

    public GuardItemClickListener(GuardAdapter guardAdapter, GuardListBean guardListBean) {
        this.adapter = guardAdapter;
        this.guard = guardListBean;
    }

    @Override
    public void onClick(View view) {
        GuardActivity.start(this.adapter.context, this.guard.getUserid(), this.guard.getUserNick(), this.guard.getHeadPortrait());
    }
}
