/*
 * Shows the signed-in user's level page. The header comes from the user data held by
 * MyApplication, and the level details come from one API request (interface 7022) made in
 * initListener. Its success callback reads the level thresholds, the privilege definitions and
 * each level's privilege ids. It then fills the progress bar and texts, sorts the levels by number
 * and passes them to setupLevelTabs. That method builds one ViewPager page per level, links the
 * pages to the TabLayout and picks a starting page from the user's level.
 */
package com.gartevia.show.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LevelInfoBean;
import com.gartevia.show.bean.SpecialItem;

import app.util.AppUtils;
import app.adapter.BannerPagerAdapter;
import app.adapter.LevelAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.invite.ui.NoOpClickListener;
import app.invite.ui.TopUpClickListener;
import app.util.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    @Override
    public void initView() {
        ImageView iv_headImg = findViewById(R.id.iv_headImg);
        ImageLoader.getInstance().displayImage(context, iv_headImg, MyApplication.instance.getUserDataBean().getHeadImg());
        TextView tv_nick = findViewById(R.id.tv_nick);
        tv_nick.setText(MyApplication.instance.getUserDataBean().getNick());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Level");
        initBackButton();
        findViewById(R.id.tv_topUP).setOnClickListener(new TopUpClickListener(this));

    }

    @Override
    public void initStatusBar() {
        // A white status bar with transparent bars needs dark status icons to stay readable, and
        // none of these settings take effect until init() is called last.
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.transparentStatusBar();
        statusBarConfig.transparentNavigationBar();
        statusBarConfig.statusBarColor(R.color.white);
        statusBarConfig.statusBarDarkFont(true);
        statusBarConfig.init();
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {
        // Both callbacks dismiss the loading indicator, so it is cleared whether the request
        // succeeds or fails.
        showLoading();
        new ApiClient().requestInterface(null, 7022,
                new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        dismissLoading();
                        try {
                            Type type1 = new TypeToken<Map<String, Integer>>() {
                            }.getType();
                            Gson gson1 = new Gson();
                            // levelMap maps a level number, as a string key, to the coin threshold
                            // for reaching that level; it arrives as a JSON string that Gson
                            // parses.
                            Map<String, Integer> levelMap = gson1.fromJson(json.getString("levelMap"), type1);

                            // levInfo is itself a JSON string with two parts: privateList, the
                            // privilege definitions keyed by id, and a nested levInfo object
                            // mapping each level to its '#'-separated privilege ids.
                            JSONObject levInfo = new JSONObject(json.getString("levInfo"));
                            Type type2 = new TypeToken<Map<String, SpecialItem>>() {
                            }.getType();
                            Gson gson2 = new Gson();

                            Map<String, SpecialItem> privilegeMap = gson2.fromJson(levInfo.getString("privateList"), type2);
                            TextView tv_level = findViewById(R.id.tv_level);
                            TextView tv_level1 = findViewById(R.id.tv_level1);
                            int userLevel = json.getInt("UserLevel");

                            tv_level.setText("L" + json.getInt("UserLevel"));
                            tv_level1.setText("LV" + json.getInt("UserLevel"));
                            ProgressBar progressBar = findViewById(R.id.progressBar);
                            TextView tv_level_exp = findViewById(R.id.tv_level_exp);
                            TextView tv_content = findViewById(R.id.tv_content);
                            // Level 30 has no next level, so progress is measured against its own threshold
                            if (userLevel == 30) {
                                progressBar.setMax(levelMap.get(String.valueOf(json.getInt("UserLevel"))));
                                progressBar.setProgress(levelMap.get(String.valueOf(json.getInt("UserLevel"))) - json.getInt("escalationGap"));
                                tv_level_exp.setText((levelMap.get(String.valueOf(json.getInt("UserLevel"))) - json.getInt("escalationGap")) + "/" + levelMap.get(String.valueOf(json.getInt("UserLevel"))));

                                tv_content.setText("Recharge " + json.getInt("escalationGap") + " coins for upgrade");
                            } else {
                                // Progress is measured toward the next level's threshold, with
                                // progress = threshold − escalationGap; for UserLevel 3 with
                                // levelMap "4" = 1000 and escalationGap 300 this gives max 1000,
                                // progress 700 and the text "700/1000". The key must exist in
                                // levelMap, because unboxing a missing entry throws
                                // NullPointerException.
                                progressBar.setMax(levelMap.get(String.valueOf(json.getInt("UserLevel") + 1)));

                                int nextLevelThreshold = levelMap.get(String.valueOf(json.getInt("UserLevel") + 1));
                                progressBar.setProgress(nextLevelThreshold - json.getInt("escalationGap"));
                                tv_level_exp.setText((levelMap.get(String.valueOf(json.getInt("UserLevel") + 1)) - json.getInt("escalationGap")) + "/" + levelMap.get(String.valueOf(json.getInt("UserLevel") + 1)));

                                // This reduces to escalationGap itself: 1000 − (1000 − 300) = 300
                                // coins in the example above.
                                tv_content.setText("Recharge " + (levelMap.get(String.valueOf(json.getInt("UserLevel") + 1)) - (levelMap.get(String.valueOf(json.getInt("UserLevel") + 1)) - json.getInt("escalationGap"))) + " coins for upgrade");

                            }
                            ImageView iv_level = findViewById(R.id.iv_level);
                            iv_level.setImageResource(AppUtils.getLevelIcon(json.getInt("UserLevel")));
                            List<LevelInfoBean> dataList = new ArrayList<>();

                            // JSONObject key order is not guaranteed, so the levels are collected
                            // first and sorted below.
                            JSONObject levInfoObject = levInfo.getJSONObject("levInfo");
                            Iterator<String> keys = levInfoObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = levInfoObject.getString(key);
                                LevelInfoBean levelInfoBean = new LevelInfoBean(key,value);
                                dataList.add(levelInfoBean);
                            }
                            Collections.sort(dataList, new Comparator<LevelInfoBean>() {
                                @Override
                                public int compare(LevelInfoBean o1, LevelInfoBean o2) {
                                    // Keys are compared as integers, so "10" sorts after "9" and
                                    // not after "1" as string order would put it; a non-numeric
                                    // key throws NumberFormatException.
                                    return Integer.valueOf(o1.getKey()).compareTo(Integer.valueOf(o2.getKey()));

                                }
                            });

                            setupLevelTabs(UserLevelActivity.this, dataList, privilegeMap);

                        } catch (JSONException e) {
                            // A missing or mistyped field lands here and is rethrown unchecked
                            // instead of being handled in this callback.
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure no level views are filled; only the indicator is cleared.
                        dismissLoading();
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_level;
    }

    /**
     * dataList must already be sorted by level, because the starting page below is chosen by
     * index.
     */
    public static void setupLevelTabs(UserLevelActivity activity, List<LevelInfoBean> dataList,
                                      Map<String, SpecialItem> levInfo) {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        BannerPagerAdapter adapter = new BannerPagerAdapter(activity.context);
        for (LevelInfoBean levelInfoBean : dataList) {
            View view = LayoutInflater.from(activity.context).inflate(R.layout.item_user_level, null);
            // The no-op listener makes each page clickable, so the page consumes its own taps.
            view.setOnClickListener(NoOpClickListener.INSTANCE);
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            String valueArray = levelInfoBean.getValue();


            // Each id becomes one row, and it must exist in the privilege map: a missing id
            // returns null and the setKey call throws.
            String[] filteredValueArray = valueArray.split("#");
            List<SpecialItem> itemList = new ArrayList<>();
            for (String key : filteredValueArray) {
                // setKey writes the id onto the SpecialItem object held in the map, so an item
                // listed under several levels is the same object in each list.
                levInfo.get(key).setKey(key);
                itemList.add(levInfo.get(key));
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
            recyclerView.setAdapter(new LevelAdapter(itemList, levelInfoBean.getKey()));
            String tabTitle = "LV" + levelInfoBean.getKey();
            // Views and titles are appended in step, so position i pairs each page with its tab
            // title.
            adapter.views.add(view);
            adapter.titles.add(tabTitle);
        }


        viewPager.setAdapter(adapter);
        // setupWithViewPager takes tab labels from the adapter's titles, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        int defaultIndex = 0;
        // A gold level of 0 opens the first tab. Otherwise the index is the level from
        // getUserData() minus one, so level 5 opens the fifth sorted page; this holds only if
        // levels start at 1 with no gaps.
        if (MyApplication.instance.getUserDataBean().getGoldLevel() == 0) {
            viewPager.setCurrentItem(defaultIndex);

        } else {
            defaultIndex = MyApplication.instance.getUserData().getLevel() - 1;
            viewPager.setCurrentItem(defaultIndex);
        }
    }
}
