/*
 * Starts a video call when a list item's call button is tapped, passing that item's user id,
 * avatar and nickname to the call manager singleton along with the adapter's context.
 */
package app.live.photo;

import android.app.Activity;
import android.view.View;

import com.gartevia.show.bean.CallUserBean;
import com.gartevia.show.bean.ListDataBean;

import app.zego.CallManager;

public class CallClickListener implements View.OnClickListener {
    public final ChoicenessListAdapter adapter;
    public final ListDataBean item;

    public CallClickListener(ChoicenessListAdapter adapter, ListDataBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CallUserBean callUserBean = new CallUserBean
                (item.getUserId()
                        , item.getHeadImg(), item.getNick(), 1, 2, 12, 0);
        // The cast requires the adapter to have been built with an Activity context; any other
        // Context throws ClassCastException on tap.
        CallManager.getInstance().startVideoCall(callUserBean, (Activity) adapter.context, false, null);
    }
}
