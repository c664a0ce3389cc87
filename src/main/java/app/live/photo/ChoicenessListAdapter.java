/*
 * Binds a grid of user cards. Each row shows the avatar in two image views, a nationality image,
 * up to two language labels, the nickname, a status icon, a colored status bar and a looping
 * Lottie call button whose visibility follows the user's status. Row data comes from a list the
 * adapter owns; it starts empty and nothing here adds to it. Tapping a card goes to
 * FeatureCoverClickListener and tapping the call button goes to CallClickListener, each holding
 * the row's bean. A separate load-more hook fires through onLoadMoreClick when the last position
 * is reached.
 */
package app.live.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartevia.show.R;
import com.gartevia.show.bean.ListDataBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.AppUtils;

public class ChoicenessListAdapter extends app.adapter.LoadMoreBaseAdapter {

    /**
     * Used to inflate rows and load images, and read by both click listeners. CallClickListener
     * casts it to Activity, so it must be one.
     */
    public Context context;
    /**
     * Read by index in onBindViewHolder, so after any change the RecyclerView must be notified, or
     * it binds stale positions.
     */
    public List<ListDataBean> items;
    /**
     * The constructor does not set this, and onLoadMoreClick calls it without a null check, so it
     * must be set before that method can fire.
     */
    public LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public ChoicenessListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; onCreateViewHolder
     * delegates here and ignores viewType, so every row uses the same layout.
     */
    public ChoicenessListViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_choiceness_item, parent, false);
        return new ChoicenessListViewHolder(itemView);
    }

    /**
     * Fires only for the last index of a list with at least two items. With 5 items, position 4
     * triggers and position 3 does not; with a single item nothing fires.
     */
    public void onLoadMoreClick(int position, View view) {
        if (items != null && items.size() > 1 && position == items.size() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoicenessListViewHolder h = (ChoicenessListViewHolder) holder;

        ListDataBean data = items.get(position);

        // The same head image URL fills both the large and small image views.
        ImageLoader.getInstance().loadImage(context, h.headImg, data.getHeadImg());
        ImageLoader.getInstance().loadImage(context, h.smallImg, data.getHeadImg());

        ImageLoader.getInstance().loadImage(context, h.nationImg, data.getNationImg());
        // A language code of 0 means no label; GONE removes it from layout. Visibility is set in
        // both branches because a recycled row may still carry the previous item's state.
        if (data.getFirstLang() != 0) {
            h.firstLang.setText(AppUtils.getLangName(data.getFirstLang()));
            h.firstLang.setVisibility(View.VISIBLE);
        } else {
            h.firstLang.setVisibility(View.GONE);
        }

        if (data.getSecondLang() != 0) {
            h.secondLang.setText(AppUtils.getLangName(data.getSecondLang()));
            h.secondLang.setVisibility(View.VISIBLE);
        } else {
            h.secondLang.setVisibility(View.GONE);
        }

        h.name.setText(data.getNick());

        // These checks set the call button and icon for statuses 0 to 4. The switch below sets the
        // same two views again for 0 to 3 and adds the status bar background, so for those values
        // the switch's settings are the last applied. Status 4 gets no status bar background in
        // this method. Any other value changes neither view.
        if (data.getUserStatus() == 0) {
            h.callView.setVisibility(View.GONE);
            h.status.setImageResource(R.drawable.offine_status4);
        } else if (data.getUserStatus() == 1) {
            h.callView.setVisibility(View.VISIBLE);
            h.status.setImageResource(R.drawable.online_status4);
        }

        if (data.getUserStatus() == 2) {
            // For a live user, the call button is shown only when chat switch is 1.
            if (data.getChatSwitch() == 1){
                h.callView.setVisibility(View.VISIBLE);
            }else {
                h.callView.setVisibility(View.GONE);
            }
            h.status.setImageResource(R.drawable.live_status4);
        }

        if (data.getUserStatus() == 3) {
            h.callView.setVisibility(View.GONE);
            h.status.setImageResource(R.drawable.busy_status4);
        }

        if (data.getUserStatus() == 4) {
            h.callView.setVisibility(View.VISIBLE);
            h.status.setImageResource(R.drawable.match_status4);
        }

        //1空闲可呼，2直播中，3繁忙，4匹配中，0未在线，
        switch (data.getUserStatus()) {
            //0未在线
            case 0:
                h.callView.setVisibility(View.GONE);
                h.status.setImageResource(R.drawable.offine_status4);
                h.statusBar.setBackgroundResource(R.drawable.user_status_wait_radio);
                h.statusBar.setBackgroundResource(R.drawable.user_status_wait_radio);
                break;
            //1空闲可呼
            case 1:
                h.callView.setVisibility(View.VISIBLE);
                h.status.setImageResource(R.drawable.online_status4);
                h.statusBar.setBackgroundResource(R.drawable.user_status_line_radio);
                break;
            //2直播
            case 2:
                if (data.getChatSwitch() == 1){
                    h.callView.setVisibility(View.VISIBLE);
                }else {
                    h.callView.setVisibility(View.GONE);
                }
                h.status.setImageResource(R.drawable.live_status4);
                h.statusBar.setBackgroundResource(R.drawable.user_status_live_radio);
                break;
            //3繁忙中
            case 3:
                h.callView.setVisibility(View.GONE);
                h.status.setImageResource(R.drawable.busy_status4);
                h.statusBar.setBackgroundResource(R.drawable.user_status_busy_radio);
                break;
        }

        //话务按钮动画：2显示send_call1，其余显示send_call
        if (data.getShowBtnType() == 2){
            h.callView.setAnimation("send_call1.json");
        }else {
            h.callView.setAnimation("send_call.json");
        }
        // Looping is set and playback started on every bind, including rows whose call button was
        // just hidden.
        h.callView.loop(true);
        h.callView.playAnimation();

        // Fresh listeners are created on each bind so they hold the current row's bean, and a
        // recycled view never acts on an earlier item.
        h.itemView.setOnClickListener(new FeatureCoverClickListener(this, data));
        h.callView.setOnClickListener(new CallClickListener(this, data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * The holder is a non-static inner class, so each holder keeps a reference to its adapter. It
     * caches the views that binding writes to.
     */
    public class ChoicenessListViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImg;
        public ImageView status;
        public ImageView smallImg;
        public ImageView nationImg;
        public TextView name;
        public TextView firstLang;
        public TextView secondLang;
        public LottieAnimationView callView;
        public View statusBar;

        public ChoicenessListViewHolder(View itemView) {
            super(itemView);

            headImg = itemView.findViewById(R.id.iv_headImg);
            status = itemView.findViewById(R.id.iv_status);
            name = itemView.findViewById(R.id.tv_name);
            callView = itemView.findViewById(R.id.lottie_call);
            smallImg = itemView.findViewById(R.id.iv_smallImg);
            CardView cardView = itemView.findViewById(R.id.cardView);
            ImageView ivReport = itemView.findViewById(R.id.iv_report);
            statusBar = itemView.findViewById(R.id.view_status);
            firstLang = itemView.findViewById(R.id.tv_lang_1);
            secondLang = itemView.findViewById(R.id.tv_lang_2);
            nationImg = itemView.findViewById(R.id.iv_nation);
        }
    }
}
