/*
 * Collects the profile a user saves after signing in: nickname, introduction, birthday, nation and
 * avatar. The nation can be set by the handler, which matches a loaded nation list against
 * countryCode when location permission is refused, or by SelectCountryActivity through
 * onActivityResult; each overwrites selectedNation. The birthday is kept in birthTime as seconds
 * and edited with a wheel picker. An image returned under request code 1012 is compressed with
 * Luban, and Next posts all fields as JSON through ApiClient with interface code 2000.
 */
package com.gartevia.show.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.NationBean;

import app.login.AvatarCompressListener;
import app.login.BirthdayPickCallback;
import app.login.SaveInfoPickerCallback;
import app.login.SaveInfoResultCallback;
import app.login.StoragePermissionCallback;
import app.net.ApiClient;
import app.util.AppUtils;
import app.util.LocationManager;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class SaveInformationActivity extends BaseActivity implements View.OnClickListener
{
    public ImageView headView;
    public TextView ageView;
    public TextView nationView;
    public EditText userNameEdit;
    public EditText introductionEdit;

    /**
     * Null until a nation is matched or chosen; Next sends nationId only when this is set.
     */
    public NationBean selectedNation;
    /**
     * Starts at 91, the same value the handler's fallback pass looks for.
     */
    public int countryCode = 91;

    /**
     * Birthday as a timestamp in seconds: it is formatted with formatTimestampSec and multiplied
     * by 1000 for the picker. This starting value is what the age field shows before any pick.
     */
    public long birthTime = 788889600L;

    /**
     * Created during field initialisation on the thread building the activity, so its messages run
     * on that thread and may update views. A message with what 1 carries the nation list in obj.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ArrayList<NationBean> list = (ArrayList<NationBean>) msg.obj;
                // First pass: take the entry whose location id string equals countryCode, e.g.
                // countryCode 91 matches an entry with id "91". Index 1 of the area name list is
                // the text shown.
                for (NationBean bean : list) {
                    if (bean.getBdLocationId().equals(String.valueOf(countryCode))) {
                        selectedNation = bean;
                        nationView.setText(selectedNation.getAreaName().get(1));
                        return;
                    }
                }
                // The fallback runs only when nothing was selected before: take the entry whose
                // country code is 91. If neither pass matches, the nation text is left as it was.
                if (selectedNation == null) {
                    for (NationBean bean : list) {
                        if (bean.getCountryCode() == 91) {
                            selectedNation = bean;
                            nationView.setText(selectedNation.getAreaName().get(1));
                            return;
                        }
                    }
                }
            }
        }
    };


    @Override
    public void initParams() {
        initBackButton();
        this.ageView = (TextView) findViewById(R.id.tv_age);
        this.headView = (ImageView) findViewById(R.id.iv_head);
        this.nationView = (TextView) findViewById(R.id.tv_nation);
        this.userNameEdit = (EditText) findViewById(R.id.edit_userName);
        this.introductionEdit = (EditText) findViewById(R.id.edit_introduction);
        // Nick is pre-filled from the signed-in user's data so it can be kept or edited.
        this.userNameEdit.setText(MyApplication.instance.getUserDataBean().getNick());

        // Shows the default birthTime as yyyy-MM-dd until the picker changes it.
        String format = app.util.AppUtils.formatTimestampSec("yyyy-MM-dd", this.birthTime);
        this.ageView.setText(format);

        findViewById(R.id.lin_nation).setOnClickListener(this);
        findViewById(R.id.lin_age).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
    }

    @Override
    public void initListener() {
        requestLocationPermission(new PermissionCallback()
                                  {
                                      @Override
                                      public void onResult(boolean permissionGranted) {
                                          if (permissionGranted) {
                                              LocationManager.getInstance().startLocation(new SaveInfoPickerCallback(SaveInformationActivity.this));
                                          } else {
                                              countryCode = countryCode;
                                              AppUtils.loadNationList(handler);
                                          }
                                      }
                                  }
        );
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_information;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the result code SelectCountryActivity sets, with the chosen nation under the
        // "data" extra; data is read without a null check here.
        if (requestCode == 1001 && resultCode == 1002) {
            this.selectedNation = (NationBean) data.getSerializableExtra("data");
            this.nationView.setText(this.selectedNation.getAreaName().get(1));
        } else if (resultCode == RESULT_OK && requestCode == 1012) {
            // An empty Uri string means there is nothing to load.
            if (TextUtils.isEmpty(data.getData().toString())) {
                return;
            }
            String path = AppUtils.getFilePath(data.getData());
            // The MIME type comes from the text after the last dot, e.g. a path ending in .jpg
            // gives jpg and an image type. A null path gives an empty extension, and a path with
            // no dot uses the whole path; both normally yield no type and lead to the toast below.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path == null ? "" : path.substring(path.lastIndexOf('.') + 1));
            if (mimeType != null && mimeType.contains("image")) {
                // Luban compresses the picked file and reports to AvatarCompressListener, which
                // gets this activity for both arguments; ignoreBy(100) sets the size in KB below
                // which Luban leaves a file uncompressed.
                Luban.with(this).load(path).ignoreBy(100).setCompressListener(new AvatarCompressListener(this, this)).launch();
            } else {
                ToastHelper.showShortToast(context.getString(R.string.video_upload_img));
            }
        }
    }


    @Override
    public void onClick(View v)
    {
        Context context;
        long shownBirthTime;
        switch (v.getId()) {
            case R.id.lin_nation:
                // Type 3 is neither 1 nor 2, so SelectCountryActivity takes its last branch. That
                // branch still returns result code 1002 with the nation in "data", which is all
                // onActivityResult reads.
                Intent intent = new Intent(SaveInformationActivity.this.context, SelectCountryActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1001);
                break;
            case R.id.lin_age:
                context = SaveInformationActivity.this.context;
                shownBirthTime = this.birthTime;
                // The picker range runs from the start of 1928 up to now, and the selected date
                // starts at the stored birthday.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                startDate.set(1928, 0, 1);
                endDate.setTime(new Date(System.currentTimeMillis()));
                // A negative birthTime uses a fixed date instead: Calendar months count from 0, so
                // month 1 minus one month lands on the first month of 1990. Otherwise the seconds
                // are turned into milliseconds for Date.
                if (shownBirthTime < 0) {
                    selectedDate.set(1990, 1, 1);
                    selectedDate.add(Calendar.MONTH, -1);
                } else {
                    selectedDate.setTime(new Date(shownBirthTime * 1000));
                }

                // The date the user confirms goes to BirthdayPickCallback, which is given this
                // activity.
                BirthdayPickCallback pickCallback = new BirthdayPickCallback(this);
                app.picker.TimePickerBuilder options = new app.picker.TimePickerBuilder(2);
                options.context = context;
                options.listener = pickCallback;
                // Six flags in the same order as the six labels set below, year through second;
                // only the year, month and day wheels are on.
                options.typeFlags = new boolean[]{true, true, true, false, false, false};
                options.cancelText = "Cancel";
                options.submitText = "Sure";
                options.textSize = 20;
                options.titleText = "Title";
                options.isCenterLabel = false;
                options.isCyclic = false;
                options.centerTextColor = Color.BLACK;
                options.selectedTextColor = Color.BLACK;
                options.outTextColor = Color.BLACK;
                options.dividerColor = Color.WHITE;
                options.wheelBgColor = Color.WHITE;
                options.selectedDate = selectedDate;
                options.startDate = startDate;
                options.endDate = endDate;
                options.labelYear = "";
                options.labelMonth = "";
                options.labelDay = "";
                options.labelHour = "";
                options.labelMinute = "";
                options.labelSecond = "";
                options.isDialog = false;
                options.lunarFlag = false;
                new app.picker.TimePickerView(options).show();
                break;
            case R.id.tv_next:
                // Both texts are read, trimmed, at the moment Next is pressed.
                String nick = app.common.helper.util.StringUtils.getTrimmedText(SaveInformationActivity.this.userNameEdit);
                String brief = app.common.helper.util.StringUtils.getTrimmedText(SaveInformationActivity.this.introductionEdit);
                try {
                    JSONObject params = new JSONObject();
                    // sex, provinceId and cityId are always sent as 0. birth is the seconds value
                    // in birthTime, and headImage is read from the stored user data.
                    params.put("sex", 0).put("provinceId", 0).put("cityId", 0).put("birth", this.birthTime).put("brief", brief).put("headImage", MyApplication.instance.getUserDataBean().getHeadImg()).put("nick", nick);
                    // With a nation chosen, its id is both stored on the user and sent. Without
                    // one, the user's stored id becomes 152 and the request carries no nationId.
                    if (this.selectedNation != null) {
                        MyApplication.instance.getUserDataBean().setNationId(this.selectedNation.getId());
                        params.put("nationId", this.selectedNation.getId());
                    } else {
                        MyApplication.instance.getUserDataBean().setNationId(152);
                    }
                    // The loading indicator is shown before the request; SaveInfoResultCallback
                    // receives this activity and the nick that was sent.
                    showLoading();
                    new ApiClient().requestInterface(params, 2000, new SaveInfoResultCallback(this, nick));
                    // Returns right after sending, so only a JSONException reaches the break
                    // below, and then no request is made.
                    return;
                } catch (
                        JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_head:
                // Tapping the avatar first asks for storage permission; StoragePermissionCallback
                // takes over from there.
                requestStoragePermission(new StoragePermissionCallback(this));
                break;
            default:
                break;
        }
    }
}
