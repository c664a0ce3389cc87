/*
 * Shows app settings and saves two on/off switches, do-not-disturb and new-message, through SpUtil
 * under SP_DISTURB and SP_NEW_MSG. Each switch is drawn by showing either its open or its shut
 * view, the matching on or off label, and one of two backgrounds. initListener draws the saved
 * state and onClick flips it, so both places must set the same four views. The screen also shows
 * the image disk cache size and a safe search icon. Its confirm dialogs hand their actions to
 * listener classes that receive this activity.
 */
package com.gartevia.show.ui.setting.set;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;

import app.dialog.ConfirmDialog;
import app.ui.setting.set.ClearCacheListener;
import app.ui.setting.set.LogoutDialogListener;
import app.ui.setting.set.SafeSearchDialogListener;
import app.ui.setting.set.SettingLoadListener;
import app.util.SpUtil;
import app.image.ImageCacheManager;
import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Mirror the saved switch values; false when nothing has been saved.
     */
    public boolean disturbOn;//勿扰
    public boolean newMsgOn;//新消息
    /**
     * Paired views for each switch, open and shut; the code shows exactly one of each pair at a
     * time.
     */
    public View disturbOpenView,newMsgOpenView;
    public View disturbShutView,newMsgShutView;
    public TextView newMsgOnText,newMsgOffText,disturbOnText,disturbOffText;
    public TextView cacheSizeText;
    public static final int DEFAULT_VALUE = 0;
    public ImageView safeSearchIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParams() {
        // Every clickable row routes to onClick, which branches on the view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.select_disturb).setOnClickListener(this);
        findViewById(R.id.select_newMsg).setOnClickListener(this);
        findViewById(R.id.tv_signLogin).setOnClickListener(this);
        findViewById(R.id.lin_deleteCache).setOnClickListener(this);
        findViewById(R.id.relative_deleteAccount).setOnClickListener(this);
        findViewById(R.id.relative_about).setOnClickListener(this);
        findViewById(R.id.lin_agreement).setOnClickListener(this);
        findViewById(R.id.relative_safe_search).setOnClickListener(this);

        disturbOpenView = findViewById(R.id.select_disturb_open);
        disturbShutView = findViewById(R.id.select_disturb_shtu);

        newMsgOpenView = findViewById(R.id.select_newMsg_open);
        newMsgShutView = findViewById(R.id.select_newMsg_shut);

        disturbOnText = findViewById(R.id.tv_disturb_on );
        disturbOffText = findViewById(R.id.tv_disturb_off);

        newMsgOnText = findViewById(R.id.tv_newmsg_on);
        newMsgOffText = findViewById(R.id.tv_newmsg_off);

        cacheSizeText = findViewById(R.id.tv_cacheSize);

        safeSearchIcon = findViewById(R.id.iv_safe_search);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // false is passed as the fallback and the results are cast to boolean, so these keys must
        // hold Boolean values.
        disturbOn = (boolean) SpUtil.get("SP_DISTURB", false);
        newMsgOn = (boolean) SpUtil.get("SP_NEW_MSG", false);
        // On shows the open view, the on label and the login_btu background. Off shows the shut
        // view, the off label and login_btu_default.
        if(disturbOn){
            disturbOpenView.setVisibility(View.VISIBLE);
            disturbShutView.setVisibility(View.GONE);
            disturbOnText.setVisibility(View.VISIBLE);
            disturbOffText.setVisibility(View.GONE);
            findViewById(R.id.select_disturb).setBackgroundResource(R.drawable.login_btu);
        }else {
            disturbOpenView.setVisibility(View.GONE);
            disturbShutView.setVisibility(View.VISIBLE);
            disturbOnText.setVisibility(View.GONE);
            disturbOffText.setVisibility(View.VISIBLE);
            findViewById(R.id.select_disturb).setBackgroundResource(R.drawable.login_btu_default);
        }

        if(newMsgOn){
            newMsgOpenView.setVisibility(View.VISIBLE);
            newMsgShutView.setVisibility(View.GONE);
            newMsgOnText.setVisibility(View.VISIBLE);
            newMsgOffText.setVisibility(View.GONE);
            findViewById(R.id.select_newMsg).setBackgroundResource(R.drawable.login_btu);
        }else {
            newMsgOpenView.setVisibility(View.GONE);
            newMsgShutView.setVisibility(View.VISIBLE);
            newMsgOnText.setVisibility(View.GONE);
            newMsgOffText.setVisibility(View.VISIBLE);
            findViewById(R.id.select_newMsg).setBackgroundResource(R.drawable.login_btu_default);
        }
        //计算图片缓存大小
        if (ImageCacheManager.instance == null) {
            // Creates the shared ImageCacheManager only when none exists yet.
            ImageCacheManager.instance = new ImageCacheManager();
        }
        ImageCacheManager cacheManager = ImageCacheManager.instance;
        String cacheSize;
        try {
            // Measures the image_manager_disk_cache folder inside the app cache directory and
            // formats the byte count for display.
            cacheSize = ImageCacheManager.formatSize(cacheManager.getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "";
        }
        cacheSizeText.setText(cacheSize);

        // -1 marks a value never saved, so the icon then follows StringUtils.getSafeSearchDefault.
        // Otherwise 1 shows icon_on and any other saved value shows icon_off; for example, a saved
        // 0 shows icon_off whatever the default is.
        int safeSearch = (Integer) SpUtil.get("SAVE_SAFE_SEARCH", -1);
        if (safeSearch == -1){
            if (StringUtils.getSafeSearchDefault(MyApplication.instance) == 1){
                //显示安全模式正在开启
                safeSearchIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_on));
            }else {
                safeSearchIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_off));
            }
        }else {
            if (safeSearch == 1){
                safeSearchIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_on));
            }else {
                safeSearchIcon.setImageDrawable(AppUtils.getDrawable(R.drawable.icon_off));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // Confirming calls LogoutDialogListener with this activity. The neutral cancel button
            // has no listener and only closes the dialog.
            case R.id.tv_signLogin:
                // 直接通过builder 对象创建
                AlertDialog.Builder changeLogin = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.login_out))
                        .setPositiveButton(getString(R.string.yes), new LogoutDialogListener(this))
                        .setNeutralButton(getString(R.string.cancel), null);
                AlertDialog alert = changeLogin.create();
                alert.show();
                break;
            case R.id.lin_deleteCache:
                //删除缓存
                ConfirmDialog dialog = new ConfirmDialog(context, R.layout.dialog_delete, Gravity.CENTER);
                // The title passes is_clear_cache with a newline separator to
                // StringUtils.appendString and then appends clearing_cahae. ClearCacheListener,
                // given this activity, is set as the dialog's listener.
                StringBuilder builder = new StringBuilder();
                StringUtils.appendString(context, R.string.is_clear_cache, builder, "\n");
                String title = builder.append(context.getString(R.string.clearing_cahae)).toString();
                String leftText = context.getString(R.string.no);
                String rightText = context.getString(R.string.yes);
                dialog.title = title;
                dialog.leftText = leftText;
                dialog.rightText = rightText;
                dialog.listener = new ClearCacheListener(this);
                dialog.show();
                break;
            case R.id.relative_deleteAccount:
                //删除账户
                ConfirmDialog deleteDialog = new ConfirmDialog(context, R.layout.dialog_delete, Gravity.CENTER);
                // Uses the same dialog layout as cache clearing, titled hint_str7, with
                // SettingLoadListener as its listener.
                String deleteTitle = context.getString(R.string.hint_str7);
                String deleteLeftText = context.getString(R.string.no);
                String deleteRightText = context.getString(R.string.yes);
                deleteDialog.title = deleteTitle;
                deleteDialog.leftText = deleteLeftText;
                deleteDialog.rightText = deleteRightText;
                deleteDialog.listener = new SettingLoadListener(this);
                deleteDialog.show();
                break;
            case R.id.select_disturb:
                // Flips the flag, redraws the switch the same way initListener does, then saves
                // the new value so the next visit shows the same state.
                if(disturbOn){
                    disturbOn = false;
                    disturbOpenView.setVisibility(View.GONE);
                    disturbShutView.setVisibility(View.VISIBLE);
                    disturbOnText.setVisibility(View.GONE);
                    disturbOffText.setVisibility(View.VISIBLE);
                    findViewById(R.id.select_disturb).setBackgroundResource(R.drawable.login_btu_default);
                    //将勿扰状态保存到本地
                    SpUtil.put("SP_DISTURB", false);
                }else {
                    disturbOn = true;
                    disturbOpenView.setVisibility(View.VISIBLE);
                    disturbShutView.setVisibility(View.GONE);
                    disturbOnText.setVisibility(View.VISIBLE);
                    disturbOffText.setVisibility(View.GONE);
                    findViewById(R.id.select_disturb).setBackgroundResource(R.drawable.login_btu);
                    //将勿扰状态保存到本地
                    SpUtil.put("SP_DISTURB", true);
                }

                break;
            case R.id.select_newMsg:
                // Same flip, redraw and save sequence as the disturb switch, under SP_NEW_MSG.
                if(newMsgOn){
                    newMsgOn = false;
                    newMsgOpenView.setVisibility(View.GONE);
                    newMsgShutView.setVisibility(View.VISIBLE);
                    newMsgOnText.setVisibility(View.GONE);
                    newMsgOffText.setVisibility(View.VISIBLE);
                    findViewById(R.id.select_newMsg).setBackgroundResource(R.drawable.login_btu_default);
                    //将有无新消息状态保存到本地
                    SpUtil.put("SP_NEW_MSG", false);
                }else {
                    newMsgOn = true;
                    newMsgOpenView.setVisibility(View.VISIBLE);
                    newMsgShutView.setVisibility(View.GONE);
                    newMsgOnText.setVisibility(View.VISIBLE);
                    newMsgOffText.setVisibility(View.GONE);
                    findViewById(R.id.select_newMsg).setBackgroundResource(R.drawable.login_btu);
                    //将有无新消息状态保存到本地
                    SpUtil.put("SP_NEW_MSG", true);
                }
                break;

            case R.id.lin_agreement:
                Intent intent = new Intent(context ,WebActivity.class);
                // Type 1 makes WebActivity load the user protocol page.
                intent.putExtra("INTENT_KEY_TYPE" ,1);
                context.startActivity(intent);
                break;
            case R.id.relative_about:
                startActivityByClass(AboutActivity.class);
                break;
            case R.id.relative_safe_search:
               // Cancel closes the dialog without action; Confirm calls SafeSearchDialogListener
               // with this activity.
               new AlertDialog.Builder(context)
                        .setTitle("Safe Search")
                        .setMessage("Confirm disabling Safe Search")
                        .setNeutralButton("Cancel", null)
                        .setPositiveButton("Confirm", new SafeSearchDialogListener(this)).show();
                break;
        }
    }
}
