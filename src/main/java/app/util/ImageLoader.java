/*
 * Wraps common Glide loads: plain, placeholder, rounded, circular, bitmap-as-background and GIF.
 * The static methods are called directly, while the instance methods are reached through
 * getInstance(). The GIF loader also shows the view, reads each frame's delay through reflection,
 * and posts the shared hideLoadingTask to hide the view once the requested number of loops has
 * played. loadingView and hideLoadingTask are static, so only the most recent GIF view is tracked.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.image.RoundedCornersTransformation;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImageLoader {
    public static ImageLoader instance = null;

    /**
     * Returns the single shared instance, creating it on first call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * 加载gif并设置循环次数
     */
    public static void loadGifLoops(Context context, Integer resourceId,
                                     final ImageView view, final int loops) {
        // DiskCacheStrategy.ALL caches both the original data and the decoded result, so repeat
        // loads of the same resource skip decoding.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .asGif()
                .load(resourceId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource,
                                                   Object model, Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        try {
                            // Cancels any hide still pending on this view from an earlier load, so
                            // a previous timer cannot hide the new GIF early.
                            view.removeCallbacks(hideLoadingTask);
                            //显示gif图片
                            view.setVisibility(View.VISIBLE);
                            // Stored statically so hideLoadingTask knows which view to hide.
                            loadingView = view;
                            //获取GifDrawable中的FrameLoader对象
                            Field stateField = GifDrawable.class.getDeclaredField("state");
                            stateField.setAccessible(true);
                            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                                    .getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);
                            //获取FrameLoader中的GifDecoder变量
                            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                    .getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            //通过GifDecoder中的方法获取每一帧的帧延迟时间
                            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);

                            //设置循环次数
                            resource.setLoopCount(loops);
                            //获取总帧数
                            int totalFrameCount = resource.getFrameCount();
                            //获取总时长
                            int totalDuration = 0;
                            for (int i = 0; i < totalFrameCount; i++) {
                                // 计算每一帧所需要的时间进行累加
                                int duration = (int) getDelayMethod.invoke(gifDecoder, i);
                                totalDuration += duration;
                            }
                            // Example: 10 frames of 100 each and loops = 3 give 1000 * 3 = 3000 ms
                            // before the view is hidden.
                            totalDuration = totalDuration * loops;
                            loadingView.postDelayed(hideLoadingTask, totalDuration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                            view.post(hideLoadingTask);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            view.post(hideLoadingTask);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            view.post(hideLoadingTask);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                            view.post(hideLoadingTask);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            view.post(hideLoadingTask);
                        }
                        // Returning false lets Glide still deliver the GIF to the ImageView
                        // target.
                        return false;
                    }
                })
                .into(view);
    }

    public static ImageView loadingView;
    /**
     * Runs on the main thread via postDelayed; it hides whichever view loadingView points to when
     * it fires.
     */
    public static Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);
        }
    };

    /**
     * glide加载圆角图片
     *
     * @param imageView    需要加载的ImageView
     * @param imageUrl     图片地址
     * @param cornerRadius 圆角半径，单位为dp
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String imageUrl, int cornerRadius) {
        // skipMemoryCache(true) makes each call decode again from the disk cache or network, and
        // the rounded transformation is applied to the decoded bitmap.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                // 圆角半径，单位为dp
                .transform(new RoundedCornersTransformation(cornerRadius));
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角头像
     */
    public static void loadRoundedAvatar(Context context, ImageView view,
                                         String url, int cornerRadius) {
        // Unlike loadRoundedImage, the memory cache is used and a default head image shows while
        // loading; the radius is in dp there too.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCornersTransformation(cornerRadius));
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载图片-载入默认占位图
     *
     * @param model     要加载的模型(URL、File等)
     * @param imageView 需要加载的ImageView
     */
    public void loadWithPlaceholder(Context context, Object model, ImageView imageView) {
        // No error drawable is set, so a failed load keeps the placeholder shown.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zu_img_msg_gift);
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        // No options: Glide sizes the image to the ImageView and uses its default caching.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The bitmap is loaded at its original size because CustomTarget's no-argument constructor
     * requests that size; it is then wrapped with the application's resources and set as the
     * view's background.
     */
    public void loadBackground(Context context, final View backgroundView, String url) {
        //加载图片
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                // Guards against a null view being passed in; the load itself still runs.
                if (backgroundView != null) {
                    backgroundView.setBackground(new BitmapDrawable(
                            MyApplication.instance.getResources(), resource));
                }
            }

            // Nothing is reset on clear, so the background set earlier remains on the view.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * 圆形File
     */
    public void loadCircleFile(Context context, ImageView imageView, File file) {
        // CircleCrop center-crops the image to a square and masks it to a circle.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(file)
                .apply(mRequestOptions)
                .into(imageView);
    }

    /**
     * 圆形ImageView
     */
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        // Same circular crop as loadCircleFile, but for a URL string.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(url)
                .apply(mRequestOptions)
                .into(imageView);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String imageUrl, int cornerRadius) {
        loadRoundedImage(context, imageView, imageUrl, cornerRadius);
    }

    public static void loadCornerImage(Context context, ImageView imageView, String imageUrl, int cornerRadius) {
        loadRoundedImage(context, imageView, imageUrl, cornerRadius);
    }

    public void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void display(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void requestImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void loadGiftImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void loadCover(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void loadAvatar(Context context, ImageView imageView, String url) {
        loadCircleImage(context, imageView, url);
    }

    public void loadHead(Context context, ImageView imageView, String url) {
        loadCircleImage(context, imageView, url);
    }

    public void loadHeadImage(Context context, ImageView imageView, String url) {
        loadCircleImage(context, imageView, url);
    }

    public void loadCircle(Context context, ImageView imageView, String url) {
        loadCircleImage(context, imageView, url);
    }

    public void loadFile(Context context, ImageView imageView, File file) {
        loadCircleFile(context, imageView, file);
    }

    public void loadPopImage(Context context, View view, String url) {
        loadBackground(context, view, url);
    }
}
