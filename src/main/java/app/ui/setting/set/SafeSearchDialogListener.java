/*
 * Flips the safe-search setting when the dialog button is pressed, then restarts from
 * StartActivity. It reads SAVE_SAFE_SEARCH, treating -1 as unset and falling back to
 * StringUtils.getSafeSearchState, and stores the opposite value. It then quits the IM client,
 * finishes all activities, destroys the Zego engine and starts StartActivity from the activity's
 * context.
 */
package app.ui.setting.set;

import android.content.DialogInterface;
import android.content.Intent;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.StartActivity;
import com.gartevia.show.ui.setting.set.SettingActivity;

import app.im.socket.ImClient;
import app.zego.ZegoManager;
import app.util.SpUtil;
import app.util.ActivityStack;

import app.common.helper.util.StringUtils;

public class SafeSearchDialogListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public SafeSearchDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        int safeSearch = (int) SpUtil.get("SAVE_SAFE_SEARCH", -1);
        // Stored values are 1 or 2. A value of 1 becomes 2 and anything else becomes 1; for
        // example, unset with a system state of 1 stores 2, and a stored 2 becomes 1.
        if(safeSearch==-1){
            safeSearch = StringUtils.getSafeSearchState(MyApplication.instance);
            if(safeSearch==1){
                SpUtil.put("SAVE_SAFE_SEARCH",2);
            }else {
                SpUtil.put("SAVE_SAFE_SEARCH",1);
            }
        }else {
            if(safeSearch==1){
                SpUtil.put("SAVE_SAFE_SEARCH",2);
            }else {
                SpUtil.put("SAVE_SAFE_SEARCH",1);
            }
        }
        ImClient.getInstance().quit();
        ActivityStack.getInstance().finishAll();
        ZegoManager.getInstance().destroyEngine();
        this.activity.context.startActivity(new Intent(this.activity.context, StartActivity.class));
    }
}
