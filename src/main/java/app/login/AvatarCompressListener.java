/*
 * Reacts to image compression events for a chosen avatar by tying the activity's loading indicator
 * to the work and then uploading the compressed file. onStart shows the loading indicator, and
 * each failure path (compression error, upload error) hides it again. When the upload succeeds,
 * the returned URL is stored as the app user's head image and loaded into the activity's head
 * view.
 */
package app.login;

import android.content.Context;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.login.SaveInformationActivity;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

public class AvatarCompressListener implements OnCompressListener {
    public final SaveInformationActivity activity;
    public final Context context;

    public AvatarCompressListener(SaveInformationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onSuccess(File file) {
        // Upload runs only after compression succeeds, using the compressed file's absolute path,
        // an empty JSON body and the value 100.
        new ApiClient().uploadUserHead(file.getAbsolutePath(), new JSONObject(),
                100, new ApiCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // Loading is hidden before the URL is read, so it is dismissed even if
                            // "url" is missing and getString throws.
                            activity.dismissLoading();
                            String headImage = data.getString("url");
                            // The app-wide user data is updated first, so later screens see the
                            // new head image even if displaying it here fails.
                            MyApplication.instance.getUserDataBean().setHeadImg(headImage);
                            ImageLoader.getInstance().loadImage(context, activity.headView, headImage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
