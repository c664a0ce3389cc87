/*
 * Composes a group message with text and an image and sends it to recipients picked from a list.
 * presenter.loadUser leads to onGroupMessagesLoaded, which builds the selectable adapter. Tapping
 * the image area opens a ChoiceDialog whose gallery or camera choice goes through the
 * PermissionHelper singleton. The result returns through onActivityResult to onImagePicked, which
 * sets url. Send requires both text and url before calling presenter.sendMessage, and
 * onGroupLoadStarted clears the text and shows a success toast. A saved text and image draft is
 * restored from SpUtil in initView.
 */
package com.gartevia.show.ui.girl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GroupMessageBean;
import com.gartevia.show.presenter.SendGroupPresenter;

import app.common.helper.util.StringUtils;
import app.dialog.ChoiceDialog;
import app.girl.GroupMessageAdapter;
import app.util.PermissionHelper;
import app.util.SpUtil;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.view.GroupMessageCallback;

import java.util.List;

/**
 * 发送群消息
 */
public class SendGroupActivity extends BaseActivity<SendGroupPresenter> implements GroupMessageCallback, View.OnClickListener, GroupMessageAdapter.SelectListener, PermissionHelper.PhotoPickCallback, ChoiceDialog.PhotoSelectListener {
    public  ImageView imageView, selectAllIcon;
    public RecyclerView recyclerView;
    public GroupMessageAdapter adapter;
    /**
     * Current state of the select-all toggle, mirrored by selectAllIcon.
     */
    public boolean selectAll = false;
    public EditText messageEdit;
    public LinearLayout selectPhotoLayout;
    /**
     * Path of the picked image or the restored draft image; send is refused while it is empty.
     */
    public  String url;


    @Override
    public void onImagePicked(String pathUrl, int type) {
        // Replaces any restored draft image, so the next send uses this path.
        url = pathUrl;
        selectPhotoLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(context, this.imageView, pathUrl);

    }

    @Override
    public void onChooseImage() {
        // The picked result reaches onImagePicked through PermissionHelper, because this activity
        // registers as its listener and forwards onActivityResult.
        PermissionHelper.getInstance().pickImage(context, null);
    }

    @Override
    public void onTakePhoto() {
        PermissionHelper.getInstance().takePhoto(context, null);
    }


    @Override
    public void onGroupLoadStarted() {
        // Only the text is cleared; url and the shown image stay, so the next send reuses the same
        // image.
        messageEdit.setText("");
        ToastHelper.showShortToast(getString(R.string.send_success));
    }

    @Override
    public void initView() {
        // Registers for picker results on the shared helper; onDestroy removes the registration.
        PermissionHelper.getInstance().listener = this;
        // Both draft keys default to "", so with no saved draft nothing is restored and the photo
        // prompt stays visible.
        url = (String) SpUtil.get("SAVE_GROUP_IMGURL_MSG", "");
        String string = (String) SpUtil.get("SAVE_GROUP_TEST_MSG", "");
        if (!TextUtils.isEmpty(string)){
            messageEdit.setText(string);
        }
        if (!TextUtils.isEmpty(url)){
            selectPhotoLayout.setVisibility(View.GONE);

            ImageLoader.getInstance().load(context, this.imageView, url);
        }
    }

    @Override
    public void initParams() {
        imageView = findViewById(R.id.iv_img);
        selectAllIcon = findViewById(R.id.iv_select);
        recyclerView = findViewById(R.id.recycler);
        messageEdit = findViewById(R.id.ed_message);
        selectPhotoLayout = findViewById(R.id.lin_selectPhoto);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.group_messages));
        findViewById(R.id.btu_send).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img).setOnClickListener(this);
        findViewById(R.id.btu_selectAll).setOnClickListener(this);
        findViewById(R.id.lin_selectPhoto).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initListener() {

        // The result arrives in onGroupMessagesLoaded.
        presenter.loadUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_group;
    }

    @Override
    public void onGroupMessagesLoaded(List<GroupMessageBean> groups) {
        // Each load builds a new adapter over the returned list and hooks this activity up as its
        // selection listener.
        adapter = new GroupMessageAdapter(groups, context);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker and camera results so PermissionHelper can deliver onImagePicked.
        PermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener only if it is still this activity, so a newer screen's registration
        // on the singleton is kept.
        if (PermissionHelper.getInstance().listener == this) {
            PermissionHelper.getInstance().listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img:
            case R.id.lin_selectPhoto:
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.listener = this;
                dialog.show();
                break;
            case R.id.btu_send:
                // Send does nothing until the recipient list has loaded.
                if (adapter == null) break;
                String message = StringUtils.getText(messageEdit);
                List<GroupMessageBean> checked = adapter.getChecked();
                // Both text and image are required; the checked recipients are passed as the
                // adapter returns them.
                if (TextUtils.isEmpty(message) || TextUtils.isEmpty(url)){
                    ToastHelper.showShortToast("Please add the text/image before sending");
                    return;
                }
                presenter.sendMessage(message,url, checked);
                break;
            case R.id.btu_selectAll:
                if (adapter != null&&selectAllIcon!=null) {
                    // Toggles all rows. Example: with selectAll false, a tap shows the selected
                    // icon, checks every row and sets the flag to true; the next tap reverses all
                    // three.
                    if (selectAll) {
                        selectAllIcon.setImageResource(R.drawable.unselect);
                        adapter.selectAll(false);
                        selectAll = false;
                    } else {
                        selectAllIcon.setImageResource(R.drawable.selected);
                        adapter.selectAll(true);
                        selectAll = true;
                    }
                }
                break;
        }
    }
}
