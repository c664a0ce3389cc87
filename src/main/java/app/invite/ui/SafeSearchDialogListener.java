/*
 * Handles confirmation of the safe search dialog by flipping the stored SAVE_SAFE_SEARCH value
 * between 1 and 2. It then quits the IM client, finishes every activity on the stack, destroys the
 * ZegoManager engine and launches StartActivity from the adapter's context.
 */
package app.invite.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.StartActivity;

import app.im.socket.ImClient;
import app.util.ActivityStack;
import app.util.SpUtil;
import app.zego.ZegoManager;

import app.common.helper.util.StringUtils;

public class SafeSearchDialogListener implements DialogInterface.OnClickListener {
    public final SettingMenuAdapter owner;

    public SafeSearchDialogListener(SettingMenuAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(DialogInterface di, int btnClicked) {
        // Toggle the stored safe search mode, then tear down and restart from the start screen
        int safeSearch = (int) SpUtil.get("SAVE_SAFE_SEARCH",-1);
        // -1 means nothing is stored yet, so the value stored is the opposite of the device's
        // current state. For example, getSafeSearchState returning 1 stores 2, and any other
        // result stores 1.
        if (safeSearch == -1){
            int region = StringUtils.getSafeSearchState(MyApplication.instance);
            if (region == 1){
                SpUtil.put("SAVE_SAFE_SEARCH",2);
            }else {
                SpUtil.put("SAVE_SAFE_SEARCH",1);
            }
        }else if (safeSearch == 1){
            SpUtil.put("SAVE_SAFE_SEARCH",2);
        }else {
            SpUtil.put("SAVE_SAFE_SEARCH",1);
        }

        ImClient.getInstance().quit();
        ActivityStack.getInstance().finishAll();
        ZegoManager.getInstance().destroyEngine();
        owner.context.startActivity(new Intent(owner.context, StartActivity.class));
    }
}
