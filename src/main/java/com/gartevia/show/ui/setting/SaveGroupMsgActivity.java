/*
 * Edits and locally saves a group message text and image. On start the activity registers as
 * PermissionHelper's listener and restores the saved text and image URL from SpUtil, showing the
 * image in place of the picker placeholder. Tapping either opens a ChoiceDialog whose choices call
 * pickImage or takePhoto. Activity results are forwarded to PermissionHelper, and a picked image
 * arrives through onImagePicked. Save stores only non-empty values; onDestroy unregisters if this
 * activity is still the listener.
 */
package com.gartevia.show.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.dialog.ChoiceDialog;
import app.util.PermissionHelper;
import app.util.SpUtil;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.common.helper.util.StringUtils;

public class SaveGroupMsgActivity extends BaseActivity implements PermissionHelper.PhotoPickCallback ,View.OnClickListener, ChoiceDialog.PhotoSelectListener{

    public EditText messageEdit;
    public LinearLayout selectPhotoLayout;
    public ImageView imageView;

    public String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_group_msg;
    }

    @Override
    public void initView() {
        // PermissionHelper is a singleton with one listener slot, so whichever activity registered
        // last receives picked images.
        PermissionHelper.getInstance().listener = this;

        String msg = (String) SpUtil.get("SAVE_GROUP_TEST_MSG", "");
        // A stored URL is reloaded here; onImagePicked replaces it only for this screen until save
        // writes it back.
        imageUrl = (String) SpUtil.get("SAVE_GROUP_IMGURL_MSG", "");

        if(!TextUtils.isEmpty(msg)){
            messageEdit.setText(msg);
        }

        if(!TextUtils.isEmpty(imageUrl)){
            selectPhotoLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().load(context, imageView, imageUrl);
        }
    }

    @Override
    public void onImagePicked(String returnData, int requestCode) {
        imageUrl = returnData;
        // Once the placeholder is hidden, the image itself becomes the tap target; both ids open
        // the same dialog.
        selectPhotoLayout.setVisibility(View.GONE);
        ImageLoader.getInstance().load(context, imageView, returnData);
    }

    @Override
    public void onChooseImage() {
        PermissionHelper.getInstance().pickImage(context, null);
    }

    @Override
    public void onTakePhoto() {
        PermissionHelper.getInstance().takePhoto(context, null);
    }


    @Override
    public void initParams() {
        imageView = findViewById(R.id.iv_img);
        messageEdit = findViewById(R.id.ed_message);
        selectPhotoLayout = findViewById(R.id.lin_selectPhoto);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.group_messages));

        imageView.setOnClickListener(this);
        selectPhotoLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and camera results are forwarded so PermissionHelper can process them.
        PermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slot is only cleared while it still points here, so a listener set by a newer screen
        // is not wiped.
        if (PermissionHelper.getInstance().listener == this) {
            PermissionHelper.getInstance().listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_img:
            case R.id.lin_selectPhoto:
                ChoiceDialog selectPhotoDialog = new ChoiceDialog(this);
                selectPhotoDialog.listener = this;
                selectPhotoDialog.show();
                break;

            case R.id.btu_save:
                String msgStr = StringUtils.getText(messageEdit);
                // Empty values are skipped, so clearing the text and saving keeps the earlier
                // stored text, and the success toast still appears.
                if(!TextUtils.isEmpty(msgStr)){
                    SpUtil.put("SAVE_GROUP_TEST_MSG",msgStr);
                }

                if(!TextUtils.isEmpty(imageUrl)){
                    SpUtil.put("SAVE_GROUP_IMGURL_MSG",imageUrl);
                }

                ToastHelper.showShortToast(getString(R.string.save_success));

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
