/*
 * Glide target that turns a loaded image into a share picture. It scales the image to 480 by 480
 * and draws the current user's nick and ID in white at the top left and the logo drawable at the
 * top right. It saves the result as a JPEG in the app's external pictures folder and passes the
 * file to InstagramShareHelper. owner.invokeCallback runs before the save, and a failed write or
 * compress returns before sharing.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.InstagramShareHelper;

/**
 * 分享图片绑定
 */
public class ShareImageTarget extends SimpleTarget {

    /**
     * 分享图片对话框
     */
    public final ShareDialog owner;

    /**
     * 构造函数
     *
     * @param field 分享对话框
     */
    public ShareImageTarget(@NonNull final ShareDialog field) {
        super();
        owner = field;
    }

    @Override
    public void onResourceReady(@NonNull final Object resource, @NonNull final Transition transition) {

        // 创建一个新的 Bitmap 对象，用于绘制原始图片和文字
        Bitmap base = Bitmap.createScaledBitmap((Bitmap) resource, 480, 480, true);
        // The copy is mutable and ARGB_8888, because a Canvas can draw only onto a mutable bitmap.
        final Bitmap bitmap = base.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        //设置字体
        paint.setTextSize(25);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.NORMAL));
        canvas.drawText(MyApplication.instance.getUserDataBean().getNick(), 25, 50, paint);
        canvas.drawText("ID：" + MyApplication.instance.getUserDataBean().getUserId(), 25, 73, paint);

        // 加载要叠加的图片
        final Bitmap overlayBitmap = BitmapFactory.decodeResource(MyApplication.instance.getResources(), R.drawable.logo);
        // Example: a logo 100 px wide is drawn at x = 480 - 100 - 15 = 365, leaving a 15 px margin
        // at the right and the top.
        canvas.drawBitmap(overlayBitmap, bitmap.getWidth() - overlayBitmap.getWidth() - 15, 15, null);

        // 保存处理后的 Bitmap 对象为图像文件
        File dir = owner.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // The millisecond timestamp gives each share its own file, so repeated shares write
        // separate files.
        String fileName = "share_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        owner.invokeCallback();
        try (OutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final InstagramShareHelper singleton = InstagramShareHelper.getInstance();
        // owner.context must be an Activity, otherwise this cast throws.
        final Activity activity = (Activity) owner.context;
        singleton.shareImageToInstagram(activity, file);
    }
}
