/*
 * Lets the user view and save video and voice chat prices. initListener loads the current settings
 * with request 2004 and null params, handled by SaveChatPriceCallback. Save sends the same request
 * code with both prices, msgChatPrice copied from the loaded chatPrice, and type 1, handled by
 * SaveChatPriceSaveCallback. The price views open selection dialogs, but this class never creates
 * them, so taps do nothing while they are null. buildPriceList produces price options in steps of
 * 50.
 */
package com.gartevia.show.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.ChatPriceBean;

import app.dialog.LoopSelectDialog;
import app.invite.ui.SaveChatPriceCallback;
import app.invite.ui.SaveChatPriceSaveCallback;
import app.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存聊天价格
 */
public class SaveChatPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the settings load; saving is ignored while it is null.
     */
    public ChatPriceBean chatPrice;
    public TextView videoPriceView, voicePriceView;
    /**
     * These are the values sent on save, not the text shown in the views.
     */
    public int videoPrice, voicePrice;
    public LoopSelectDialog videoPriceDialog, voicePriceDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_save_chat_price;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initParams() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.chat_price));
        videoPriceView = (TextView) findViewById(R.id.tv_videoPrice);
        voicePriceView = (TextView) findViewById(R.id.tv_voicePrice);
        videoPriceView.setOnClickListener(this);
        voicePriceView.setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        showLoading();
        new ApiClient().requestInterface(null, 2004, new SaveChatPriceCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voicePrice:
                if (voicePriceDialog != null) {
                    voicePriceDialog.show();
                }
                break;
            case R.id.tv_videoPrice:
                if (videoPriceDialog != null) {
                    videoPriceDialog.show();
                }
                break;
            case R.id.btu_save: {

                // The return leaves onClick entirely, so pressing save before the settings arrive
                // does nothing.
                if (chatPrice == null) return;
                JSONObject params = new JSONObject();
                try {
                    params.put("videoChatPrice", videoPrice);
                    params.put("voiceChatPrice", voicePrice);
                    // The message price is sent back unchanged from the loaded settings, since
                    // this screen edits only video and voice.
                    params.put("msgChatPrice", chatPrice.getMsgChatPrice());
                    params.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading();
                new ApiClient().requestInterface(params, 2004, new SaveChatPriceSaveCallback(SaveChatPriceActivity.this));
                break;
            }
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 构建价格列表,从起始值起每档加50
     *
     * @param intStart 起始值
     * @param intEnd 结束值
     * @return 价格列表
     */
    public final ArrayList<String> buildPriceList(int intStart, int intEnd) {
        // The count of steps is (end - start) / 50 with integer division. E.g. 100..300 gives
        // 100,150,200,250,300, and 100..220 gives 100,150,200, leaving out the 220 end. An end
        // below the start yields only the start.
        ArrayList<String> priceList = new ArrayList<>();
        priceList.add(String.valueOf(intStart));
        if(intStart==intEnd) return priceList;

        for (int i = (intEnd-intStart)/50; i >0; i-- ) {
            intStart=intStart+50;
            priceList.add(String.valueOf(intStart));
        }
        return priceList;
    }
}
