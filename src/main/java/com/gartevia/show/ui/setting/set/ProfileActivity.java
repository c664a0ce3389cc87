/*
 * Lets the user edit their profile: nick, introduction, birth date, nation and a grid of photos.
 * The presenter loads the data and reports back through callbacks that fill the views. birthTime
 * holds the birth date in milliseconds and is sent on submit along with name, intro and the
 * current head image. Photos show in a three-column grid. Tapping the position one past the last
 * photo opens the system picker (request 1012), and tapping a photo asks the presenter to delete
 * it; the removal is applied in onImagesCleared. Nation is picked in SelectCountryActivity
 * (request 1001, result 1002).
 */
package com.gartevia.show.ui.setting.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImageBean;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.UserInfoData;
import com.gartevia.show.presenter.ProfilePresenter;
import com.gartevia.show.ui.login.SelectCountryActivity;

import app.view.ProfileImageCallback;
import app.ui.setting.set.ProfileImageAdapter;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.common.helper.util.StringUtils;

import java.util.ArrayList;

/**
 * 修改个人信息界面
 */
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileImageCallback, View.OnClickListener, ProfileImageAdapter.OnImageClickListener {
    public RecyclerView recyclerView;
    public EditText nameEdit;
    public EditText introEdit;
    public TextView ageText;
    public TextView nationText;
    /**
     * Birth date in milliseconds, set from the loaded profile or from the date picker, and sent on
     * submit.
     */
    public long birthTime;
    public ProfileImageAdapter imageAdapter;
    public TextView titleText;
    public ArrayList<ImageBean> images;
    /**
     * Grid position last tapped; onImagesCleared removes the image at this index.
     */
    public int selectedIndex;
    public NationBean nation;
    public UserInfoData userInfoData;
    /**
     * Local paths of picked images, added before each upload.
     */
    public ArrayList<String> imagePaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initView() {
        imagePaths = new ArrayList<>();
    }

    @Override
    public void initParams() {
        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler);
        nationText = findViewById(R.id.tv_nation);
        nameEdit = findViewById(R.id.edit_userName);
        introEdit = findViewById(R.id.edit_introduction);
        ageText = findViewById(R.id.tv_age);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new ProfileImageAdapter();
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void initListener() {
        presenter.loadData();
    }

    @Override
    public void initData() {
        imageAdapter.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lin_age).setOnClickListener(this);
        findViewById(R.id.lin_nation).setOnClickListener(this);
        findViewById(R.id.tv_modify).setOnClickListener(this);
    }

    //交互监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The picker starts at the current birthTime; per its own comment, the birthday
            // callback is onUserIdChanged.
            case R.id.lin_age:
                //修改生日
                presenter.showTimePick(context, birthTime);
                break;
            case R.id.lin_nation:
                //修改所在国家
                Intent intent = new Intent(context ,SelectCountryActivity.class);
                // onActivityResult handles request 1001 only when the result code is 1002.
                intent.putExtra("type",3);
                startActivityForResult(intent,1001);
                break;
            // Editing is blocked with hint_str5 when the app user's isVip is 2 and sex is 1.
            // Nothing is submitted before user info has loaded. The head image is resent unchanged
            // from the loaded profile.
            case R.id.tv_modify:
                //修改个人信息提交
                if (MyApplication.instance.getUserDataBean().getIsVip() == 2 && MyApplication.instance.getUserDataBean().getSex() == 1) {
                    ToastHelper.showShortToast(getString(R.string.hint_str5));
                    return;
                }
                String name = StringUtils.getText(nameEdit);
                String intro = StringUtils.getText(introEdit);
                if (userInfoData != null && userInfoData.getUserInfo() != null){
                    presenter.modifyUser(userInfoData.getUserInfo().getHeadImg(), name, intro, birthTime);
                }
                break;
        }
    }

    //加载用户信息
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onUserInfoLoaded(UserInfoData userInfo) {
        this.userInfoData = userInfo;
        UserInfoData.UserInfoBean userInfoBean = userInfo.getUserInfo();
        titleText.setText("Profile");
        nameEdit.setText(userInfoBean.getNick());
        introEdit.setText(userInfoBean.getBrief());
        // Birth arrives in seconds, and multiplying by 1000L converts it to milliseconds in long
        // arithmetic; for example, 1000000000 becomes 1000000000000.
        birthTime = userInfoBean.getBirth() * 1000L;
        String time = AppUtils.formatTimestampMs("yyyy-MM-dd", birthTime);
        ageText.setText(time); //设置默认值
        // On API 23 and up, asks for write external storage with request code 101 when it is not
        // yet granted. The single-entry array makes the loop run once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < mPermissionList.length; i++) {
                int checkPermission = checkSelfPermission(mPermissionList[i]);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, 101);
                }
            }
        }
    }

    //加载图片和用户信息
    @Override
    public void onImagesAndUserLoaded(ArrayList<ImageBean> images, UserInfoData userInfo) {
        this.images = images;
        nationText.setText(userInfo.getUserInfo().getNation());//设置国家
        introEdit.setText(userInfo.getUserInfo().getBrief());//设置个人介绍
        imageAdapter.setData(images);
    }

    //加载图像数据
    @Override
    public void onImagesLoaded(ArrayList<ImageBean> images) {
        imageAdapter.setData(images);
        this.images = images;
    }

    //更新国家显示
    @Override
    public void onProfileRefreshed() {
        // Shows a nation only after one has been picked in onActivityResult. It uses the second
        // entry of the area names, so that list needs at least two entries.
        if (nation == null){
            return;
        }
        nationText.setText(nation.getAreaName().get(1)); //设置国家
    }

    //修改生日回调
    @Override
    public void onUserIdChanged(long time) {
        // Stores the picked time so the next submit sends it, and shows it as yyyy-MM-dd.
        this.birthTime = time;
        String date = AppUtils.formatTimestampMs("yyyy-MM-dd", time);
        ageText.setText(date);
    }

    @Override
    public void onImagesCleared() {
        // Removes the image at the last tapped grid position, matching the photo just deleted
        // through the presenter, then rebinds the grid.
        images.remove(selectedIndex);
        imageAdapter.setData(images);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1012) {
            // data must be non-null and carry a Uri here; an empty Uri string stops early.
            if (TextUtils.isEmpty(data.getData().toString())) {
                return;
            } else {
                String path = AppUtils.getRealPath(data.getData());
                // The extension is the text after the last dot: "/a/b/pic.jpg" gives "jpg", an
                // image type, so the path is stored and uploaded. A path without a dot gives
                // lastIndexOf -1, so the whole path is used as the extension, and a null path
                // gives an empty one. Both normally find no MIME type and show the toast.
                String extension = path == null ? "" : path.substring(path.lastIndexOf('.') + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType != null && mimeType.contains("image")) {
                    imagePaths.add(path);
                    //上传图片
                    presenter.uploadImg(path, context);
                }else {
                    ToastHelper.showShortToast(context.getString(R.string.video_upload_img));
                }
            }
        } else if (requestCode == 1001 && resultCode == 1002) {//选择所在地
            // Ignored until user info has loaded. The same VIP and sex gate as submit applies, but
            // isVip is read from the loaded profile.
            if (userInfoData == null || userInfoData.getUserInfo() == null){
                return;
            }
            if (userInfoData.getUserInfo().getIsVip() == 2 && MyApplication.instance.getUserDataBean().getSex() == 1) {
                ToastHelper.showShortToast(getString(R.string.hint_str5));
                return;
            }
            // Kept in nation, which onProfileRefreshed reads to show the name.
            nation = (NationBean) data.getSerializableExtra("data");//接受返回值
            presenter.uploadLocation(nation);//修改所在地
        }
    }

    //图片点击
    @Override
    public void onImageClick(int position, View v) {
        selectedIndex = position;
        // A position equal to images.size(), one past the last photo, opens the picker; any other
        // position deletes that photo by id. selectedIndex is set first so that onImagesCleared
        // removes the right entry.
        if (position == images.size()) {
            //选择图片
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, 1012);
        } else {
            presenter.deleteImg(images.get(position).getPhotoId());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each finger-down, hides the soft keyboard when the focused view is an EditText and
        // the touch lands outside it. The event always goes on to super, so normal handling
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {    //如果是按下操作
            View view = getCurrentFocus();      //获取获得焦点的View
            if (isShouldHideInput(view, ev)) {       //判断用户是否点击EditText之外的区域
                //获取输入法管理对象
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder windowToken = view.getWindowToken();
                    if (windowToken != null) {
                        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断输入法
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // Compares the touch with the view's bounds in window coordinates. The inequalities are
        // strict, so a touch on the edge counts as outside. Example: an EditText at (20,100) sized
        // 300x50 spans x 20–320 and y 100–150, so a touch at (200,120) returns false and one at
        // (200,200) returns true. A focused view that is not an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {  //判断获取到焦点的View是否是EditText
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);  //获取该EditText在当前窗口内的绝对坐标
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);//判断用户点击的区域是否是输入框)
        }
        return false;
    }
}
