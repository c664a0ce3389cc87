/*
 * Shows a two-tab ranking screen. It asks the presenter's loadData for code 2 on entry and code 4
 * when the weekly tab is tapped. The answer arrives in onLeaderboardLoaded, which fills three
 * podium slots from the first three entries and gives the rest to a LeaderboardAdapter in the
 * RecyclerView. currentTab holds the code last requested, so a tap on the tab already shown is
 * ignored. Tapping a podium avatar opens UserInfoActivity for that user, and the back icon
 * finishes the screen.
 */
package com.gartevia.show.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.LeaderboardBean;
import com.gartevia.show.presenter.LeaderboardPresenter;

import app.live.photo.LeaderboardAdapter;
import app.util.ImageLoader;
import app.view.LeaderboardCallback;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends BaseActivity<LeaderboardPresenter> implements LeaderboardCallback, View.OnClickListener {

    /**
     * Code of the list last requested: 2 for the daily tab, 4 for the weekly one. It starts at 2
     * to agree with the load made in initListener, so a first daily tap does not fetch the same
     * list again.
     */
    public int currentTab = 2;
    public TextView dailyTab;
    public TextView weeklyTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leaderboard;
    }

    /**
     * Binds the tab views into fields that onClick and updateTabBackground use, so it must run
     * before either can be reached.
     */
    @Override
    public void initParams() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.pank));
        dailyTab = (TextView) findViewById(R.id.tv_daily);
        weeklyTab = (TextView) findViewById(R.id.weekly);
        findViewById(R.id.iv_back).setOnClickListener(this);
        dailyTab.setOnClickListener(this);
        weeklyTab.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    /**
     * The code passed here must equal the starting value of currentTab, or the first tap on that
     * tab would repeat the request.
     */
    @Override
    public void initListener() {
        //进入界面，默认显示“日榜”
        presenter.loadData(2);
    }

    @Override
    public void onLeaderboardLoaded(final ArrayList<LeaderboardBean> beans) {
        // An empty result hides the podium and empties the list, so no earlier ranking stays
        // on screen.
        if (!beans.isEmpty()) {
            TextView tv1 = (TextView) findViewById(R.id.tv1);
            TextView tv2 = (TextView) findViewById(R.id.tv2);
            TextView tv3 = (TextView) findViewById(R.id.tv3);
            TextView tvName1 = (TextView) findViewById(R.id.tv_name1);
            TextView tvName2 = (TextView) findViewById(R.id.tv_name2);
            TextView tvName3 = (TextView) findViewById(R.id.tv_name3);
            ImageView countryImg1 = (ImageView) findViewById(R.id.iv_countryImg1);
            ImageView countryImg2 = (ImageView) findViewById(R.id.iv_countryImg2);
            ImageView countryImg3 = (ImageView) findViewById(R.id.iv_countryImg3);
            ImageView iv1 = (ImageView) findViewById(R.id.iv_userImg1);
            ImageView iv2 = (ImageView) findViewById(R.id.iv_userImg2);
            ImageView iv3 = (ImageView) findViewById(R.id.iv_userImg3);
            // Each avatar listener reads beans when tapped, not when set, and checks the size
            // first. With two entries, for example, a tap on the third avatar does nothing. The
            // user id is turned into a String by concatenation before it goes into the extras.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans.size() > 0) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("id", beans.get(0).getUserId() + "");
                        intent.putExtra("toName", beans.get(0).getNick());
                        intent.putExtra("toHeadUrl", beans.get(0).getHeadImg());
                        context.startActivity(intent);
                    }
                }
            });
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans.size() > 1) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("id", beans.get(1).getUserId() + "");
                        intent.putExtra("toName", beans.get(1).getNick());
                        intent.putExtra("toHeadUrl", beans.get(1).getHeadImg());
                        context.startActivity(intent);
                    }
                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beans.size() > 2) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("id", beans.get(2).getUserId() + "");
                        intent.putExtra("toName", beans.get(2).getNick());
                        intent.putExtra("toHeadUrl", beans.get(2).getHeadImg());
                        context.startActivity(intent);
                    }
                }
            });
            ImageView ivRown1 = (ImageView) findViewById(R.id.iv_rown1);
            ImageView ivRown2 = (ImageView) findViewById(R.id.iv_rown2);
            ImageView ivRown3 = (ImageView) findViewById(R.id.iv_rown3);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
            // A new LinearLayoutManager and a new adapter are installed on every load, replacing
            // the previous ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Slots two and three are shown or hidden to match the entry count. One entry hides
            // both, two hides only the third, and three or more shows both. The first slot is
            // always shown here.
            tv1.setVisibility(View.VISIBLE);
            tvName1.setVisibility(View.VISIBLE);
            countryImg1.setVisibility(View.VISIBLE);
            iv1.setVisibility(View.VISIBLE);
            ivRown1.setVisibility(View.VISIBLE);
            if (beans.size() == 1) {
                tv2.setVisibility(View.INVISIBLE);
                tv3.setVisibility(View.INVISIBLE);
                tvName2.setVisibility(View.INVISIBLE);
                tvName3.setVisibility(View.INVISIBLE);
                countryImg2.setVisibility(View.INVISIBLE);
                countryImg3.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                ivRown2.setVisibility(View.INVISIBLE);
                ivRown3.setVisibility(View.INVISIBLE);
            } else if (beans.size() == 2) {
                tv3.setVisibility(View.INVISIBLE);
                tvName3.setVisibility(View.INVISIBLE);
                countryImg3.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                ivRown3.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tvName2.setVisibility(View.VISIBLE);
                countryImg2.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                ivRown2.setVisibility(View.VISIBLE);

            } else {
                tv3.setVisibility(View.VISIBLE);
                tvName3.setVisibility(View.VISIBLE);
                countryImg3.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tvName2.setVisibility(View.VISIBLE);
                countryImg2.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                ivRown2.setVisibility(View.VISIBLE);
                ivRown3.setVisibility(View.VISIBLE);
            }
            // Splits beans into subList views of itself. With 5 entries, topList covers indices 0
            // to 2 and rankList covers 3 to 4. With 3 or fewer, topList covers all of them and
            // rankList stays null.
            List<LeaderboardBean> rankList = null;
            List<LeaderboardBean> topList;
            if (beans.size() > 3) {
                topList = beans.subList(0, 3);
                rankList = beans.subList(3, beans.size());
            } else {
                topList = beans.subList(0, beans.size());
            }
            // The position i in topList picks the slot: 0 fills the first, 1 the second, and
            // anything else the third. Avatars are loaded circular and the nation image plain.
            for (int i = 0; i < topList.size(); i++) {
                LeaderboardBean bean = topList.get(i);
                if (i == 0) {
                    tv1.setText(bean.getScore());
                    tvName1.setText(bean.getNick());
                    ImageLoader.getInstance().loadCircleImage(context, iv1, bean.getHeadImg());
                    ImageLoader.getInstance().loadImage(context, countryImg1, bean.getNationImg());
                } else if (i == 1) {
                    tv2.setText(bean.getScore());
                    tvName2.setText(bean.getNick());
                    ImageLoader.getInstance().loadCircleImage(context, iv2, bean.getHeadImg());
                    ImageLoader.getInstance().loadImage(context, countryImg2, bean.getNationImg());
                } else {
                    tv3.setText(bean.getScore());
                    tvName3.setText(bean.getNick());
                    ImageLoader.getInstance().loadCircleImage(context, iv3, bean.getHeadImg());
                    ImageLoader.getInstance().loadImage(context, countryImg3, bean.getNationImg());
                }
            }
            LeaderboardAdapter adapter = new LeaderboardAdapter(context);
            recyclerView.setAdapter(adapter);
            // rankList is null when there were three or fewer entries. items is assigned after
            // setAdapter, and notifyDataSetChanged makes the adapter redraw with it.
            adapter.items = rankList;
            adapter.notifyDataSetChanged();
        } else {
            int[] podiumIds = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv_name1, R.id.tv_name2, R.id.tv_name3,
                    R.id.iv_countryImg1, R.id.iv_countryImg2, R.id.iv_countryImg3, R.id.iv_userImg1,
                    R.id.iv_userImg2, R.id.iv_userImg3, R.id.iv_rown1, R.id.iv_rown2, R.id.iv_rown3};
            for (int id : podiumIds) {
                findViewById(id).setVisibility(View.INVISIBLE);
            }
            ((RecyclerView) findViewById(R.id.recycler)).setAdapter(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A tap on the tab already shown returns early, so no request is repeated and the
            // background is not reset.
            case R.id.tv_daily:
                if (currentTab == 2) {
                    return;
                }
                updateTabBackground(1);
                currentTab = 2;
                presenter.loadData(2);
                break;
            case R.id.weekly:
                if (currentTab == 4) {
                    return;
                }
                // updateTabBackground uses its own numbering, 1 for daily and 2 for weekly, apart
                // from the presenter codes 2 and 4.
                updateTabBackground(2);
                presenter.loadData(4);
                currentTab = 4;
                break;
        }
    }

    /**
     * Swaps the two background drawables. tabIndex 1 gives daily bg_aaily_list and weekly
     * bg_zhou_bang; any other value reverses them. Only the backgrounds change here, and
     * currentTab is kept by onClick.
     */
    public final void updateTabBackground(int tabIndex) {
        if (tabIndex == 1) {
            dailyTab.setBackgroundResource(R.drawable.bg_aaily_list);
            weeklyTab.setBackgroundResource(R.drawable.bg_zhou_bang);
        } else {
            dailyTab.setBackgroundResource(R.drawable.bg_zhou_bang);
            weeklyTab.setBackgroundResource(R.drawable.bg_aaily_list);
        }
    }


}
