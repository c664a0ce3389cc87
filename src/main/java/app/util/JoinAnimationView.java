package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ImLvbItem;

import app.util.ImageLoader;

import java.util.ArrayList;

public class JoinAnimationView {

    final public static String TAG = "k0";

    public ArrayList<ImLvbItem> queue = new ArrayList<>();

    // 动画
    public Animation joinAnim;

    // 进场动画父容器
    public RelativeLayout container;
    // 头像view
    public ImageView avatarView;
    public ImageView headView;
    // 头像动画view
    public ImageView frameView;
    // 用户昵称动画view
    public TextView nickText;
    // 用户等级动画view
    public TextView levelText;

    public RelativeLayout bgLayout;

    public Context context;

    public JoinAnimationView(Context context,
                             RelativeLayout animationLayout,
                             ImageView animAvatarLayout,
                             ImageView animHeadLayout,
                             ImageView imgEffect,
                             ImageView userEffectAvatar,
                             TextView animNick,
                             TextView animLevel) {
        this.context = context;
        this.container = animationLayout;
        this.avatarView = animAvatarLayout;
        this.headView = animHeadLayout;
        this.frameView = userEffectAvatar;
        this.nickText = animNick;
        this.levelText = animLevel;
    }

    public JoinAnimationView(Context context,
                             RelativeLayout animationLayout,
                             ImageView animAvatarLayout,
                             ImageView animHeadLayout,
                             ImageView userEffectAvatar,
                             TextView animNick,
                             TextView animLevel,
                             RelativeLayout relBg) {
        this.context = context;
        this.container = animationLayout;
        this.avatarView = animAvatarLayout;
        this.headView = animHeadLayout;
        this.frameView = userEffectAvatar;
        this.nickText = animNick;
        this.levelText = animLevel;
        this.bgLayout = relBg;
    }

    public void enqueue(ImLvbItem data) {
        if (queue == null) {
            queue = new ArrayList<>();
        }

        queue.add(data);
        if (queue.size() >= 2) {
            return;
        }
        showNext();
    }

    public final void showNext() {
        if (queue == null || queue.size() == 0) {
            return;
        }
        ImLvbItem data = queue.get(0);

        ImageLoader.getInstance().loadImage(context, avatarView, data.getCustom_rideImg());

        ImageLoader.getInstance().loadHeadImage(context, headView, data.getGroup_custom_headimg());

        if (bgLayout != null && !TextUtils.isEmpty(data.getCustom_ridebg())) {
            ImageLoader.getInstance().loadBackground(context, bgLayout, data.getCustom_ridebg());
        } else if (bgLayout != null) {
            bgLayout.setBackgroundResource(R.drawable.join_live_bg);
        }

        nickText.setText(data.getGroup_custom_usernick());
        if (data.getGroup_custom_user_gold_level() == 0) {
            levelText.setVisibility(View.GONE);
        } else {
            levelText.setVisibility(View.VISIBLE);
        }
        levelText.setText("LV." + data.getGroup_custom_user_gold_level());

        String url = MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#", String.valueOf(data.getGroup_custom_user_gold_level()));
        ImageLoader.getInstance().loadImage(context, frameView, url);
        container.post(new AnimStarter(this));
    }
}
