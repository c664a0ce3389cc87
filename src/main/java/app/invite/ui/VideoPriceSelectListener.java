/*
 * Stores the video price picked in its dialog on the activity and shows it with a coins suffix.
 */
package app.invite.ui;

import com.gartevia.show.ui.setting.SaveChatPriceActivity;

import app.dialog.LoopSelectDialog;

import java.util.ArrayList;

public class VideoPriceSelectListener implements LoopSelectDialog.LoopSelectListener {
    public final SaveChatPriceActivity activity;
    public final ArrayList prices;

    public VideoPriceSelectListener(SaveChatPriceActivity activity, ArrayList videoPrices) {
        this.activity = activity;
        prices = videoPrices;
    }

    @Override
    public void onSelected(int index, String data) {
        // Dialog indexes run two ahead of the price list, so index 2 reads the first entry.
        activity.videoPrice = Integer.valueOf((String) prices.get(index - 2));
        activity.videoPriceView.setText(activity.videoPrice + "coins");
    }
}
