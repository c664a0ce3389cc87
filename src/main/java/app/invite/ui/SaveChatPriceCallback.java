/*
 * Sets up the chat price screen from the server reply. It stores the ChatPriceBean and the current
 * video and voice prices on the activity, shows them, and builds two LoopSelectDialogs whose
 * options are the prices from each minimum to maximum. Each dialog gets a select listener that
 * holds the plain price list, so a pick maps back to a number.
 */
package app.invite.ui;

import com.google.gson.Gson;
import com.gartevia.show.bean.ChatPriceBean;
import com.gartevia.show.ui.setting.SaveChatPriceActivity;

import app.dialog.LoopSelectDialog;
import app.net.ApiCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public class SaveChatPriceCallback implements ApiCallback {
    public final SaveChatPriceActivity activity;

    public SaveChatPriceCallback(SaveChatPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The select listeners later overwrite videoPrice and voicePrice; here both start from the
        // server's current values.
        activity.chatPrice = new Gson().fromJson(result.toString(), ChatPriceBean.class);
        activity.videoPrice = activity.chatPrice.getVideoChatPrice();
        activity.voicePrice = activity.chatPrice.getVoiceChatPrice();
        activity.voicePriceView.setText(activity.voicePrice + "coins");
        activity.videoPriceView.setText(activity.videoPrice + "coins");

        ArrayList<String> videoPrices = activity.buildPriceList(activity.chatPrice.getVideoChatMinPrice(), activity.chatPrice.getVideoChatMaxPrice());
        ArrayList<String> voicePrices = activity.buildPriceList(activity.chatPrice.getVoiceChatMinPrice(), activity.chatPrice.getVoiceChatMaxPrice());

        // Preselect the current price, or the first entry if it is not in the list
        int videoIndex = 0;
        for (int i = 0; i < videoPrices.size(); i++) {
            // Prices are compared as integers. For example, a list of "10","20","30" with a
            // current price of 20 preselects index 1, while a price of 25 matches nothing and
            // keeps index 0.
            if (Integer.valueOf(videoPrices.get(i)) == activity.chatPrice.getVideoChatPrice()) {
                videoIndex = i;
                break;
            }
        }
        int voiceIndex = 0;
        for (int i = 0; i < voicePrices.size(); i++) {
            if (Integer.valueOf(voicePrices.get(i)) == activity.chatPrice.getVoiceChatPrice()) {
                voiceIndex = i;
                break;
            }
        }

        // The dialog labels get a per-minute suffix. The listeners keep the unsuffixed lists so
        // that Integer.valueOf can parse the chosen entry.
        ArrayList<String> videoDialogPrice = new ArrayList<>();
        for (int i = 0; i < videoPrices.size(); i++) {
            String o = videoPrices.get(i);
            videoDialogPrice.add(o + "coins/min");
        }
        ArrayList<String> voiceDialogPrice = new ArrayList<>();
        for (int i = 0; i < voicePrices.size(); i++) {
            String o = voicePrices.get(i);
            voiceDialogPrice.add(o + "coins/min");
        }

        activity.voicePriceDialog = new LoopSelectDialog(activity.context, voiceDialogPrice, voiceIndex);
        activity.videoPriceDialog = new LoopSelectDialog(activity.context, videoDialogPrice, videoIndex);
        activity.voicePriceDialog.listener = new VoicePriceSelectListener(activity, voicePrices);
        activity.videoPriceDialog.listener = new VideoPriceSelectListener(activity, videoPrices);
        activity.dismissLoading();
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
    }
}
