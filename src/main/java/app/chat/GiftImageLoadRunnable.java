/*
 * Runnable that, when executed, loads the gift's image into the fragment's gift image view and
 * then hides the fragment's gift layout.
 */
package app.chat;

import android.view.View;

import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.ui.live.VideoLiveFragment;

import app.util.ImageLoader;

/**
 * 加载礼物图片并隐藏礼物布局任务
 */
public final class GiftImageLoadRunnable implements Runnable {

    public final VideoLiveFragment fragment;
    public final GiftBeanV2 gift;

    public GiftImageLoadRunnable(VideoLiveFragment fragment, GiftBeanV2 gift) {
        this.fragment = fragment;
        this.gift = gift;
    }

    @Override
    public void run() {
        // Both fragment and gift are dereferenced here, so neither may be null by the time run
        // executes.
        ImageLoader.getInstance().loadGiftImage(fragment.context, fragment.giftImage, gift.giftImg);
        fragment.giftLayout.setVisibility(View.GONE);
    }
}
