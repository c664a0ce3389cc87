/*
 * Glide bitmap transformation that blurs an image: the source is scaled to the requested output
 * size, copied, and the copy is run through the RenderScript blur intrinsic with a fixed radius of
 * 20. Before blurring it makes sure the shared BlurHelper instance exists. The pool passed in by
 * Glide is not used; every call allocates new bitmaps.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide模糊处理
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Needed by RenderScript.create on every transform call.
     */
    public Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    /**
     * 将bitmap进行转换，给调用者最终呈现的bitmap
     */
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap,
                               int outWidth, int outHeight) {
        // 懒加载单例
        if (BlurHelper.instance == null) {
            // Double-checked locking: the second null check stops two threads that both saw null
            // from each creating an instance.
            synchronized (BlurHelper.class) {
                if (BlurHelper.instance == null) {
                    BlurHelper.instance = new BlurHelper();
                }
            }
        }
        BlurHelper helper = BlurHelper.instance;
        Objects.requireNonNull(helper);
        Bitmap blurredBitmap;
        // 缩放
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        // 生成输出bitmap
        blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        // 生成rs模糊对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 由于RenderScipt没有使用VM来分配内存，所以需要使用Allocation类来创建和分配内存空间
        Allocation inAllocation = Allocation.createFromBitmap(rs, scaledBitmap);
        // The blur reads from the scaled bitmap and writes into this second allocation, so input
        // and output never share memory.
        Allocation outAllocation = Allocation.createFromBitmap(rs, blurredBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(20f);
        // 设置输入数据
        blurScript.setInput(inAllocation);
        // 模糊编码
        blurScript.forEach(outAllocation);
        // 拷贝数据
        outAllocation.copyTo(blurredBitmap);
        inAllocation.destroy();
        outAllocation.destroy();
        blurScript.destroy();
        rs.destroy();
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes());
    }
}
