/*
 * Builds a swipeable pager of level pages, one per SpecialItem, with a dot indicator kept in step
 * with the selected page. Each item's key picks which of five preset blocks inside view_level is
 * made visible and how its images are filled. Key "1" shows the user's level icon and "LV" text,
 * keys "2" and "4" add the current user's avatar, and "3" and any other key show a single image.
 * Pages and empty titles go into BannerPagerAdapter in list order, and then both the pager and the
 * dots start at currentPage.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.SpecialItem;

import java.util.List;

import app.adapter.BannerPagerAdapter;
import app.adapter.DotsAdapter;
import app.mvp.PositionedDialog;
import app.util.ImageLoader;
import app.util.AppUtils;

public class LevelDialog extends PositionedDialog {
    /**
     * levels sets both the page count and the dot count; level is a numeric string used to pick
     * images and icons; currentPage is the page shown first and the dot marked first.
     */
    public List<SpecialItem> levels;
    public String level;
    public int currentPage;

    public LevelDialog(Context context, List<SpecialItem> levels, String level, int currentPage) {
        super(context, R.layout.dialog_level, Gravity.CENTER);
        this.levels = levels;
        this.level = level;
        this.currentPage = currentPage;
    }


    @Override
    public void applyLayout() {
        super.applyLayout();

        ViewPager mViewPager = findViewById(R.id.viewPager);
        BannerPagerAdapter mPagerAdapter = new BannerPagerAdapter(context);

        for (int i = 0; i < levels.size(); i++) {
            SpecialItem levelBean = levels.get(i);
            // Each page is inflated with no parent, so a fresh standalone view is produced for
            // every item.
            View view = LayoutInflater.from(context).inflate(R.layout.view_level, null);

            String key = levelBean.getKey();
            // key is compared with equals on the item's own key, so an item whose key is null
            // throws a NullPointerException here.
            if (key.equals("1")) {
                view.findViewById(R.id.rl_level_1).setVisibility(View.VISIBLE);
                ImageView iv_levelImg = view.findViewById(R.id.iv_levelImg);
                TextView tv_level = view.findViewById(R.id.tv_level);

                ImageView iv_levelBg = view.findViewById(R.id.iv_levelBg);
                // Integer.valueOf throws NumberFormatException unless level is numeric; for
                // example "12" becomes 12 and is passed to getLevelIcon.
                int vipResId = AppUtils.getLevelIcon(Integer.valueOf(level));
                iv_levelImg.setImageResource(vipResId);
                ImageLoader.getInstance().load(context, iv_levelBg, levelBean.getShowImg(level));
                
                tv_level.setText("LV" + level);

            } else if (key.equals("2")) {
                view.findViewById(R.id.rl_level_2).setVisibility(View.VISIBLE);
                ImageView iv_level_2_head_bg = view.findViewById(R.id.iv_level_2_head_bg);
                ImageView iv_level_2_head = view.findViewById(R.id.iv_level_2_head);
                
                ImageLoader.getInstance().load(context, iv_level_2_head_bg, levelBean.getShowImg(level));
                ImageLoader.getInstance().loadHead(context, iv_level_2_head, MyApplication.instance.getUserDataBean().getHeadImg());
            } else if (key.equals("3")) {
                view.findViewById(R.id.rl_level_3).setVisibility(View.VISIBLE);
                ImageView iv_level_3_img = view.findViewById(R.id.iv_level_3_img);
                // Key "3" and the fallback branch pass key rather than level to getShowImg, so
                // their image does not vary with the user's level.
                ImageLoader.getInstance().load(context, iv_level_3_img, levelBean.getShowImg(key));
            } else if (key.equals("4")) {
                view.findViewById(R.id.rl_level_4).setVisibility(View.VISIBLE);
                TextView tv_nick = view.findViewById(R.id.tv_nick);
                tv_nick.setText(MyApplication.instance.getUserDataBean().getNick());
                ImageView iv_level_4_head_bg = view.findViewById(R.id.iv_level_4_head_bg);
                ImageView iv_level_4_head = view.findViewById(R.id.iv_level_4_head);
                ImageView iv_level_4_bg = view.findViewById(R.id.iv_level_4_bg);

                ImageLoader.getInstance().load(context, iv_level_4_bg, levelBean.getShowImg(level));
                ImageLoader.getInstance().loadHead(context, iv_level_4_head, MyApplication.instance.getUserDataBean().getHeadImg());

                // The head frame comes from the first level item with key "2"
                for (SpecialItem levelBean1 : levels) {
                    // When no item has key "2", iv_level_4_head_bg is left with no image.
                    if (levelBean1.getKey().equals("2")) {
                        ImageLoader.getInstance().load(context, iv_level_4_head_bg, levelBean1.getShowImg(level));
                        break;
                    }
                }

            } else {
                view.findViewById(R.id.rl_level_5).setVisibility(View.VISIBLE);
                ImageView iv_level_5_img = view.findViewById(R.id.iv_level_5_img);
                ImageLoader.getInstance().load(context, iv_level_5_img, levelBean.getShowImg(key));
            }
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(levelBean.getTitle());
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText(levelBean.getDesc());
            
            // Views and titles are appended in pairs, so each index lines up with a pager
            // position.
            mPagerAdapter.views.add(view);
            mPagerAdapter.titles.add("");
        }

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentPage);
        RecyclerView rv_dots = findViewById(R.id.rv);
        // The dot count equals levels.size(), the same as the page count, so a page position maps
        // directly to a dot index.
        DotsAdapter dotsAdapter = new DotsAdapter(levels.size());
        dotsAdapter.selected = currentPage;
        dotsAdapter.notifyDataSetChanged();
        rv_dots.setAdapter(dotsAdapter);
        rv_dots.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (dotsAdapter != null) {
                    // On each page change the selected dot moves and the whole dot row is redrawn.
                    dotsAdapter.selected = position;
                    dotsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Unlike the live summary dialogs, this one closes on a touch outside it.
        setCanceledOnTouchOutside(true);
    }
}
