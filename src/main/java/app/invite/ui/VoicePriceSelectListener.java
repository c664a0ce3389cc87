/*
 * Stores the voice price picked in its dialog on the activity and shows it with a coins suffix.
 */
package app.invite.ui;

import com.gartevia.show.ui.setting.SaveChatPriceActivity;

import app.dialog.LoopSelectDialog;

import java.util.ArrayList;

public class VoicePriceSelectListener implements LoopSelectDialog.LoopSelectListener {
    public final SaveChatPriceActivity activity;
    public final ArrayList prices;

    public VoicePriceSelectListener(SaveChatPriceActivity activity, ArrayList voicePrices) {
        this.activity = activity;
        prices = voicePrices;
    }

    @Override
    public void onSelected(int index, String data) {
        // Dialog indexes run two ahead of the price list, so index 2 reads the first entry.
        activity.voicePrice = Integer.valueOf((String) prices.get(index - 2));
        activity.voicePriceView.setText(activity.voicePrice + "coins");
    }
}
