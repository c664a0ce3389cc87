/*
 * Shows the user centre: id, nickname, level, gold, diamonds, a sex-dependent counter, avatar and
 * VIP icon. The screen is first filled from the user data cached in MyApplication, then from the
 * presenter's loadUser result in onUserCenterLoaded. It subscribes to EventBus and forwards events
 * 1023 and 1004 to presenter.showHint, and 1004 also schedules a reload. Tapping the edit icon
 * opens a content picker, and onActivityResult uploads the chosen file if its extension maps to an
 * image type. Data is refreshed on swipe, on becoming visible and on resume.
 */
package com.gartevia.show.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.UserCenterBean;
import com.gartevia.show.bean.UserData;
import com.gartevia.show.presenter.UserPresenter;
import com.gartevia.show.ui.setting.set.ProfileActivity;

import app.invite.ui.UserLoadRunnable;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.view.UserCenterCallback;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment<UserPresenter> implements UserCenterCallback, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView idText, nameText, levelText, goldText, startNumText, silverText, specimenText;

    public ImageView levelIcon, vipIcon, headImage, editIcon;

    public RecyclerView recyclerOne, recyclerTwo;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Path of the last picked avatar, set in onActivityResult and read by onUserCenterError.
     */
    public String headImagePath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initParams() {
        // Registration is what lets the @Subscribe method below receive events.
        EventBus.getDefault().register(this);
        silverText = rootView.findViewById(R.id.tv_3);
        idText = rootView.findViewById(R.id.tv_id);
        nameText = rootView.findViewById(R.id.tv_name);
        levelText = rootView.findViewById(R.id.tv_level);
        goldText = rootView.findViewById(R.id.tv_gold);
        levelIcon = rootView.findViewById(R.id.iv_level);
        startNumText = rootView.findViewById(R.id.tv_startNum);
        headImage = rootView.findViewById(R.id.iv_headImg);
        editIcon = rootView.findViewById(R.id.iv_edittext);
        editIcon.setOnClickListener(this);
        vipIcon = rootView.findViewById(R.id.iv_vip);
        specimenText = rootView.findViewById(R.id.tv_specimen);
        recyclerOne = rootView.findViewById(R.id.recy1);
        recyclerTwo = rootView.findViewById(R.id.recy2);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_widget);
        rootView.findViewById(R.id.tv_gold).setOnClickListener(this);
        rootView.findViewById(R.id.tv_startNum).setOnClickListener(this);
        presenter.setRecycler(recyclerOne, recyclerTwo, context);
        rootView.findViewById(R.id.relative_user).setOnClickListener(this);
        // For sex 0 the tv_3 label reads "Silver".
        if (MyApplication.instance.getUserDataBean().getSex() == 0) {
            silverText.setText("Silver");
        }

        // Fills the views from cached data right away, before any network result.
        refreshUserInfo();

        // A swipe redraws the cached data and asks the presenter for fresh data.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUserInfo();
                presenter.loadUser();
            }
        });

        presenter.loadMessageData();
    }

    public final void refreshUserInfo() {
        // refreshUserInfo can run from onResume; a null idText means initParams has not bound the
        // views yet.
        if (idText == null)
            return;
        UserData userData = MyApplication.instance.getUserData();
        UserData.UserDataBean dataBean = userData.getUserData();
        idText.setText(StringUtils.newBuilder("ID: ").append(dataBean.getUserId()).toString());
        nameText.setText(dataBean.getNick());//用户昵称
        // "Lv." + "" is just "Lv.", followed by the level number.
        levelText.setText(StringUtils.newBuilder("Lv." + "").append(userData.getLevel()).toString());
        goldText.setText(dataBean.getGold() + "");
        // getIsVip() equal to 2 hides the VIP icon; any other value shows it.
        vipIcon.setVisibility(MyApplication.instance.getUserDataBean().getIsVip() == 2 ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadAvatar(context, headImage, dataBean.getHeadImg());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventBusBean eventBean) {
        // Codes 1023 (posted by TaskFragment.onDestroy) and 1004 reach showHint below; any other
        // code returns without action.
        int code = eventBean.getCode();
        switch (code) {
            case 1023:
                break;
            case 1004:
                if (presenter != null && goldText != null) {
                    // Schedules a UserLoadRunnable on goldText 3000 ms later; the goldText check
                    // makes sure the views exist.
                    goldText.postDelayed(new UserLoadRunnable(this), 3000);
                }
                break;
            default:
                return;
        }
        if (presenter == null)
            return;
        // The cast requires getObj() to hold a Boolean.
        boolean isHint = (boolean) eventBean.getObj();
        presenter.showHint(isHint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012 is the request code used by the avatar picker in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            if (TextUtils.isEmpty(data.getData().toString()))
                return;
            headImagePath = AppUtils.getPathFromUri(data.getData());
            // Takes the text after the last '.', e.g. "/a/b.jpg" gives "jpg". With no dot,
            // lastIndexOf returns -1 and the whole path is used.
            String extension = headImagePath == null ? "" : headImagePath.substring(headImagePath.lastIndexOf('.') + 1);
            String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // Only a MIME type containing "image" is uploaded. Anything else, including an unknown
            // extension, shows the video_upload_img toast.
            if (mimeType != null && mimeType.contains("image") && presenter != null) {
                presenter.uploadHeadPic(headImagePath, context);
                return;
            }
            ToastHelper.showShortToast(context.getString(R.string.video_upload_img));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edittext://修改头像
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
                startActivityForResult(intent, 1012);
                break;
            case R.id.relative_user://个人数据
                startActivityByClass(ProfileActivity.class);
                break;
            case R.id.tv_gold:
            case R.id.tv_startNum://交易记录
                startActivityByClass(GoldDetailActivity.class);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The spinner is shown before loadUser; onUserCenterLoaded turns it off.
        refreshLayout.setRefreshing(true);
        presenter.loadUser();
        // Only for sex 1 is the task list also requested.
        if (MyApplication.instance.getUserDataBean().getSex() == 1) {
            presenter.loadTaskList();
        }
    }

    @Override
    public void onUserCenterLoaded(UserCenterBean userCenterBean) {
        refreshLayout.setRefreshing(false);
        // Level 0 hides the level text, and later skips the level icon.
        if (MyApplication.instance.getUserData().getLevel() == 0) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
        }
        levelText.setText(StringUtils.newBuilder("Lv.").append(MyApplication.instance.getUserData().getLevel()).toString());
        goldText.setText(userCenterBean.getGold() + "");
        startNumText.setText(userCenterBean.getDiamond() + "");
        // Sex 0 shows coin; any other value shows callTime.
        if (MyApplication.instance.getUserDataBean().getSex() == 0) {
            specimenText.setText(userCenterBean.getCoin() + "");
        } else {
            specimenText.setText(userCenterBean.getCallTime() + "");
        }
        vipIcon.setVisibility(userCenterBean.getIsVip() == 2 ? View.GONE : View.VISIBLE);
        if (MyApplication.instance.getUserData().getLevel() == 0)
            return;
        // The template's "#" is replaced by the level, e.g. level 3 turns "#" into "3".
        ImageLoader.getInstance().loadImage(context, levelIcon, MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg()
                .replace("#", String.valueOf(MyApplication.instance.getUserData().getLevel())));
    }

    @Override
    public void onUserCenterError(String headImgUrl) {
        // First shows the locally picked file, cropped to a circle, then starts loading headImgUrl
        // into the same view.
        Glide.with(context).load(new File(headImagePath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
        ImageLoader.getInstance().loadAvatar(getActivity(), headImage, headImgUrl);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment becomes visible, unless a refresh is already running, so loads
        // are not stacked.
        if (!hidden && refreshLayout != null && presenter != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            presenter.loadUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it is not left running while paused.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from cached user data each time the fragment resumes.
        refreshUserInfo();
    }
}
