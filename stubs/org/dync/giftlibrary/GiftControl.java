/*
 * Stand-in for the gift library's GiftControl (org.dync.giftlibrary, not served): shows the gifts
 * given to loadGift as banners on the gift layout, at most maxGift at a time, the others waiting in
 * order. A gift from the same sender with the same id while its banner is up adds to its count
 * (a combo). A banner goes 3 s after its last gift; in hide mode the layout is hidden while empty.
 */
package org.dync.giftlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class GiftControl {
    static final long SHOW_MILLIS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<GiftModel> waiting = new ArrayDeque<>();
    private final List<Banner> shown = new ArrayList<>();
    private LinearLayout giftLayout;
    private int maxGift = 1;
    private boolean hideMode;
    private CustormAnim anim = new CustormAnim();

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxGift) {
        this.giftLayout = giftLayout;
        this.maxGift = Math.max(1, maxGift);
        giftLayout.setOrientation(LinearLayout.VERTICAL);
        updateVisibility();
        return this;
    }

    public GiftControl setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
        updateVisibility();
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        this.anim = anim;
        return this;
    }

    public void loadGift(GiftModel gift) {
        if (giftLayout == null || gift == null) {
            return;
        }
        handler.post(() -> {
            for (Banner banner : shown) {
                if (banner.matches(gift)) {
                    banner.combo(gift);
                    return;
                }
            }
            for (GiftModel queued : waiting) {
                if (TextUtils.equals(queued.getGiftId(), gift.getGiftId())
                        && TextUtils.equals(queued.getSendUserId(), gift.getSendUserId())) {
                    queued.setGiftCount(queued.getGiftCount() + Math.max(1, gift.getGiftCount()));
                    return;
                }
            }
            waiting.add(gift);
            showNext();
        });
    }

    /** Removes every banner and forgets the waiting gifts. */
    public void cleanAll() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        shown.clear();
        if (giftLayout != null) {
            giftLayout.removeAllViews();
        }
        updateVisibility();
    }

    private void showNext() {
        while (shown.size() < maxGift && !waiting.isEmpty()) {
            Banner banner = new Banner(waiting.poll());
            shown.add(banner);
            giftLayout.addView(banner.view);
            anim.startAnim(banner.view);
            banner.scheduleEnd();
        }
        updateVisibility();
    }

    private void updateVisibility() {
        if (giftLayout != null && hideMode) {
            giftLayout.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private final class Banner {
        final GiftModel gift;
        final LinearLayout view;
        final TextView countText;
        int count;
        final Runnable end = this::end;

        Banner(GiftModel gift) {
            this.gift = gift;
            count = Math.max(1, gift.getGiftCount());
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(dp(4), dp(2), dp(12), dp(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x80000000);
            bg.setCornerRadius(dp(20));
            view.setBackground(bg);
            ImageView head = new ImageView(context);
            view.addView(head, new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setTextSize(12);
            String to = TextUtils.isEmpty(gift.getToNick()) ? "" : " \u2192 " + gift.getToNick();
            text.setText((gift.getSendUserName() == null ? "" : gift.getSendUserName()) + to + "\n"
                    + (gift.getGiftName() == null ? "" : gift.getGiftName()));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(6);
            view.addView(text, textParams);
            ImageView pic = new ImageView(context);
            view.addView(pic, new LinearLayout.LayoutParams(dp(36), dp(36)));
            countText = new TextView(context);
            countText.setTextColor(0xFFFFD54F);
            countText.setTextSize(18);
            view.addView(countText);
            showCount();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(4);
            view.setLayoutParams(params);
            if (!TextUtils.isEmpty(gift.getSendUserPic())) {
                Glide.with(context).load(gift.getSendUserPic()).apply(RequestOptions.circleCropTransform()).into(head);
            }
            if (!TextUtils.isEmpty(gift.getGiftPic())) {
                Glide.with(context).load(gift.getGiftPic()).into(pic);
            }
        }

        boolean matches(GiftModel other) {
            return TextUtils.equals(gift.getGiftId(), other.getGiftId())
                    && TextUtils.equals(gift.getSendUserId(), other.getSendUserId());
        }

        void combo(GiftModel other) {
            int added = Math.max(1, other.getGiftCount());
            count = other.isCurrentStart() ? count + added : Math.max(count, added);
            showCount();
            anim.comboAnim(countText);
            handler.removeCallbacks(end);
            scheduleEnd();
        }

        void showCount() {
            countText.setText(" x" + count);
        }

        void scheduleEnd() {
            handler.postDelayed(end, SHOW_MILLIS);
        }

        void end() {
            Animator out = anim.endAnim(view);
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    giftLayout.removeView(view);
                    shown.remove(Banner.this);
                    showNext();
                }
            });
            out.start();
        }
    }
}
