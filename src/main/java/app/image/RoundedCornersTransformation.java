/*
 * Glide transformation that draws the source bitmap through a clamped BitmapShader into a rounded
 * rectangle of the same size, leaving the corners undrawn. The corner radius is given in dp to the
 * constructor and stored in pixels. The requested output size is ignored; the result always
 * matches the input dimensions.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide圆角ImageView
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    //单位是像素，由外部传入的dp换算而来
    public float radius;

    /**
     * Example: density 3.0 and radius 8 give 24 px.
     */
    public RoundedCornersTransformation(int radius) {
        super();
        //px = dp * (dpi / 160)
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap,
                               int outWidth, int outHeight) {
        if (bitmap == null) return null;
        //创建画面绘制缓存
        Bitmap mTargetBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a fresh bitmap if the pool returns null; either way it is ARGB_8888, so
        // the undrawn corners can stay transparent.
        if (mTargetBitmap == null) {
            // 创建离屏绘制画布，ARGB_8888这中质量比较高，占内存多
            mTargetBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //创建画布并与画布缓冲绑定
        Canvas canvas = new Canvas(mTargetBitmap);
        //创建画笔
        Paint paint = new Paint();
        //创建着色器
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //绘制区域
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        /*绘制圆角矩形
         *rect – The rectangular bounds of the roundRect to be drawn位置信息
         * rx – The x-radius of the rounded corners on the roundRect圆角大小
         * ry – The y-radius of the rounded corners on the roundRect.
         * paint
         * */
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return mTargetBitmap;
    }

    /*
     *实现updateDiskCacheKey()的抽象方法
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes());
    }
}
