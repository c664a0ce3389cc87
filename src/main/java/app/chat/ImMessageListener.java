/*
 * Click handler for chat messages in the audio room. Only messages of type 0 from someone other
 * than the current user open a LiveUserCardDialog for that sender. The anchor gets a dialog built
 * from the activity and anchor id. Other users get one built from the context, anchor id and their
 * lvbManagerType. Both set lvbGroupType to 1 before showing.
 */
package app.chat;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;
import com.gartevia.show.ui.live.LiveAudioPageActivity;

import app.dialog.LiveUserCardDialog;

public final class ImMessageListener implements LiveMessageAdapter.OnItemClickListener {
    public final LiveAudioPageActivity activity;

    public ImMessageListener(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    /**
     * show the manager dialog for the clicked message's sender
     * @param data ImLvbItem
     */
    @Override
    public final void onItemClick(ImLvbItem data) {
        if (data.getLiveMessageType() == 0) {
            if (data.getGroup_custom_userid() != MyApplication.instance.getUserDataBean().getUserId()) {
                if (activity.isAnchor) {
                    LiveUserCardDialog dialog = new LiveUserCardDialog(activity, data.getGroup_custom_userid(), activity.anchorId);
                    dialog.lvbGroupType = 1;
                    dialog.show();
                } else {
                    LiveUserCardDialog dialog = new LiveUserCardDialog(activity.context, data.getGroup_custom_userid(), activity.anchorId, activity.lvbManagerType);
                    dialog.lvbGroupType = 1;
                    dialog.show();
                }
            }
        }
    }


}
