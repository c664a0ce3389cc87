/*
 * Manages the signed-in user's profile: loading the photo list, deleting and uploading photos,
 * editing avatar, nickname, bio and birth date, picking a birth date, and setting the country.
 * Most methods send a JSON body through the shared ApiClient with a request code and report to a
 * ProfileImageCallback, showing loading first and dismissing it on success or error. Uploading is
 * a chain: Luban compression, a file upload, registering the returned path, and then reloading the
 * list. Successful edits also update the cached user data in MyApplication, and many callbacks
 * return early if the view has been detached.
 */
package com.gartevia.show.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImageBean;
import com.gartevia.show.bean.NationBean;
import com.gartevia.show.bean.UserInfoData;

import app.picker.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.picker.TimePickerView;
import app.common.helper.util.StringUtils;
import app.mvp.MvpPresenter;
import app.view.ProfileImageCallback;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProfilePresenter implements MvpPresenter {
    private   ApiClient okNetWork = new ApiClient();

    /**
     * Target of all results; set by attachView and cleared by detachView.
     */
    private ProfileImageCallback view;

    @Override
    public void attachView(Object view) {
        this.attachView((ProfileImageCallback) view);
    }

    /**
     * Deletes the photo with the given id under code 6083. On success the view is told the images
     * were cleared and loading is dismissed, but the list is not reloaded here. A view must be
     * attached, because showLoading is called without a check.
     */
    public void deleteImg(int photoId) {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("photoId", photoId);
            okNetWork.requestInterface(jsonObject, 6083, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {

                    if (view == null)
                        return;
                    view.onImagesCleared();
                    view.dismissLoading();
                }

                @Override
                public void onError(int code, String msg) {
                    if (view == null)
                        return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Loads photos and user info one after the other. Code 6082 with an empty body returns
     * photoList, and only once that parses is code 2024 sent with the current user's id. The view
     * then receives both results together.
     */
    public void loadData() {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        okNetWork.requestInterface(jsonObject, 6082, new ApiCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray userPhotos = response.getJSONArray("photoList");
                    Gson gson = new Gson();
                    ArrayList<ImageBean> imageList = gson.fromJson(userPhotos.toString(), new TypeToken<ArrayList<ImageBean>>() {
                    }.getType());


                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userId", MyApplication.instance.getUserDataBean().getUserId());
                        okNetWork.requestInterface(jsonObject, 2024, new ApiCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                if (view == null)
                                    return;
                                // The whole response is mapped onto UserInfoData. The view gets it
                                // alone first, then loading is dismissed, then the photos and user
                                // info are passed together.
                                UserInfoData data = new Gson().fromJson(response.toString(), UserInfoData.class);
                                view.onUserInfoLoaded(data);
                                view.dismissLoading();
                                view.onImagesAndUserLoaded(imageList, data);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (view == null)
                                    return;
                                view.dismissLoading();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without a photoList array stops the chain here, so the user info
                    // request is never sent.
                    if (view != null)
                        view.dismissLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
            }
        });

    }

    /**
     * Reloads the photo list under code 6082 and dismisses loading afterwards. It never shows
     * loading itself; it relies on the upload chain that calls it having done so.
     */
    public void loadImgList() {

        JSONObject jsonObject = new JSONObject();
        okNetWork.requestInterface(jsonObject, 6082, new ApiCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray userPhotos = response.getJSONArray("photoList");
                    Gson gson = new Gson();
                    ArrayList<ImageBean> list = gson.fromJson(userPhotos.toString(), new TypeToken<ArrayList<ImageBean>>() {
                    }.getType());
                    if (view == null)
                        return;
                    view.onImagesLoaded(list);
                } catch (JSONException e) {
                    // A parse failure is only printed, so execution still reaches the
                    // dismissLoading below.
                    e.printStackTrace();
                }
                if (view == null)
                    return;
                view.dismissLoading();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null)
                    return;
                view.dismissLoading();
            }
        });
    }

    /**
     * Sends a new avatar, nickname, bio and birth date under code 2008, and does nothing if no
     * view is attached.
     */
    public void modifyUser(String headImg, String nick, String brief, long birth) {
        if(view == null)
            return;

        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headImage", headImg);
            jsonObject.put("nick", nick);
            jsonObject.put("brief", brief);
            // birth arrives in milliseconds and is sent in whole seconds; for example, 1500999 ms
            // becomes 1500.
            jsonObject.put("birth", birth / 1000);
            okNetWork.requestInterface(jsonObject, 2008, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Only birth, still in milliseconds, and nickname are copied to the cached
                    // user data, and this happens even if the view detached during the request.
                    MyApplication.instance.getUserDataBean().setBirth(birth);
                    MyApplication.instance.getUserDataBean().setNick(nick);
                    if(view == null)
                        return;
                    view.dismissLoading();
                    // showError with code 0 is used here to show the success message.
                    view.showError(0, MyApplication.instance.getString(R.string.success_modified));
                }

                @Override
                public void onError(int code, String msg) {
                    if(view == null)
                        return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a year-month-day wheel that runs from the start date set below up to now, and passes
     * the chosen date in milliseconds to view.onUserIdChanged.
     */
    public void showTimePick(Context context, long birthTime) {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is the first month and the range starts on
        // its first day.
        startDate.set(1928, 0, 1);
        endDate.setTime(new Date(System.currentTimeMillis()));


        // A negative birthTime means no birth date is set. Month index 1 minus one month lands on
        // the first day of month index 0 of the year set in code. A birthTime of zero counts as a
        // real time.
        if (birthTime < 0) {
            selectedDate.set(1990, 1, 1);
            selectedDate.add(Calendar.MONTH, -1);
        } else
            selectedDate.setTime(new Date(birthTime));

        //时间选择器
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long mills = date.getTime();
                view.onUserIdChanged(mills);
            }
        };
        TimePickerBuilder options = new TimePickerBuilder(2);
        options.context = context;
        options.listener = listener;
        // Only the year, month and day wheels are shown; hour, minute and second are hidden.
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
        TimePickerView pvTime = new TimePickerView(options);

        pvTime.show();
    }


    /**
     * Compresses the image with Luban, which skips files under 100 KB, and then uploads the
     * result. Loading is shown when compression starts, and it is dismissed either by a failure at
     * any step or by loadImgList at the end of the chain.
     */
    public void uploadImg(String path, Context context) {

        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is posted under code 6003 to the upload address
                        // built with ApiHost. The server's "path" is then registered through the
                        // private uploadImg.
                        okNetWork.uploadFile(StringUtils.append(new StringBuilder(), ApiHost.of("https://upload.host.example") + "/upload/v1/a19/", "userPhoto"), new JSONObject(), file.getAbsolutePath(), 6003, new ApiCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                view.dismissLoading();
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                try {
                                    uploadImg(response.getString("path"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        view.dismissLoading();
                    }
                }).launch();
    }

    /**
     * Sets the country under code 2008, the same code modifyUser uses, with province and city sent
     * as 0.
     */
    public void uploadLocation(NationBean data) {
        view.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nationId", data.getId());
            jsonObject.put("provinceId", 0);
            jsonObject.put("cityId", 0);
            okNetWork.requestInterface(jsonObject, 2008, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The success message is shown before the cache update, and the cache is
                    // updated even when no view is attached.
                    if (view != null)
                        view.showError(0, MyApplication.instance.getString(R.string.success_modified));
                    MyApplication.instance.getUserDataBean().setNationId(data.getId());
                    // The cached nation name is the second entry of getAreaName, so that list must
                    // have at least two entries.
                    MyApplication.instance.getUserDataBean().setNation(data.getAreaName().get(1));
                    if (view == null)
                        return;
                    view.dismissLoading();
                    view.onProfileRefreshed();

                }

                @Override
                public void onError(int code, String msg) {
                    if (view == null)
                        return;
                    view.dismissLoading();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void attachView(ProfileImageCallback view) {
        this.view = view;

    }

    /**
     * Registers an uploaded file path as a photo under code 6003. On success it reloads the list
     * through loadImgList, which also ends the loading state.
     */
    private void uploadImg(String path) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okNetWork.requestInterface(jsonObject, 6003, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {

                loadImgList();
            }

            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
            }
        });
    }


}
