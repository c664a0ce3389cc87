/*
 * Shows a three-tab ranking screen: the top three entries of a ranking sit in a fixed header and
 * later entries fill a pull-to-refresh list. Each refresh or tab switch resets the page to 1,
 * clears the shared list and asks the server for that ranking type and page. The server callback
 * fills the header from the first page and appends everything else to the adapter's list. The rule
 * URL from the response is kept for the top-right button. The views must be bound in initListener
 * before initView uses the recycler.
 */
package com.gartevia.show.ui.girl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbetor.pullrecyclerview.PullRecyclerView;
import com.belbetor.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GoddessListBean;
import com.gartevia.show.ui.WebActivity;

import app.girl.GoddessListAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import com.gyf.immersionbar.ImmersionBar;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 女神榜
 */
public class GoddessListActivity extends BaseActivity implements PullRecyclerView.OnRecyclerRefreshListener, View.OnClickListener {
    /**
     * Header widgets for ranks one to three; they are only looked up in initListener, so any code
     * touching them must run after it.
     */
    public PullRecyclerView recyclerView;
    public TextView tabGold;
    public TextView tabCrown;
    public TextView tabSilver;

    public TextView nickOne;
    public TextView nickTwo;
    public TextView nickThree;
    public ImageView headOne;
    public ImageView headTwo;
    public ImageView headThree;
    public TextView incomeOne;
    public TextView incomeTwo;
    public TextView incomeThree;

    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter keeps
     * the same reference.
     */
    public List<GoddessListBean> goddessList;
    public GoddessListAdapter goddessAdapter;

    /**
     * Ranking type sent as goddessType; 1 matches the crown tab, 2 the gold tab and 3 the silver
     * tab, as set in onClick.
     */
    public int rankType = 1;
    /**
     * Current page; onLoadMore increments it and onError steps it back after a failed later page.
     */
    public int pageNum = 1;
    /**
     * Rule page URL taken from the last response that carried a non-empty value; until then the
     * right-hand button does nothing.
     */
    public String creditRules;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_list;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {
        // Binds every view and sets the click handlers; initView depends on recyclerView being
        // assigned here.
        tabGold = findViewById(R.id.tv_gold);
        tabCrown = findViewById(R.id.tv_crown);
        tabSilver = findViewById(R.id.tv_silver);
        nickOne = findViewById(R.id.tv_nickOne);
        nickTwo = findViewById(R.id.tv_nickTwo);
        nickThree = findViewById(R.id.tv_nickThree);
        headOne = findViewById(R.id.iv_headOne);
        headTwo = findViewById(R.id.iv_headTwo);
        headThree = findViewById(R.id.iv_headThree);
        incomeOne = findViewById(R.id.tv_incomeOne);
        incomeTwo = findViewById(R.id.tv_incomeTwo);
        incomeThree = findViewById(R.id.tv_incomeThree);
        recyclerView = findViewById(R.id.recycler);
        recyclerView = findViewById(R.id.recycler);

        tabGold.setOnClickListener(this);
        tabCrown.setOnClickListener(this);
        tabSilver.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The adapter and this method share one list instance, so later clear and addAll calls
        // show up after notifyDataSetChanged.
        goddessList = new ArrayList<>();
        goddessAdapter = new GoddessListAdapter(context, goddessList);
        recyclerView.setLayoutManager(new XLinearLayoutManager(context));
        recyclerView.setAdapter(goddessAdapter);

        recyclerView.setOnRecyclerRefreshListener(this);
        // Starts the first load through the refresh listener rather than calling loadGoddessList
        // directly.
        recyclerView.postRefreshing();
        recyclerView.loadMoreEnabled = false;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.transparentNavigationBar();
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    @Override
    public void onPullRefresh() {
        // A refresh restarts at page 1 and drops old rows before the request, so a failed request
        // leaves an empty list.
        pageNum = 1;
        goddessList.clear();
        loadGoddessList(pageNum, rankType);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; if the request fails, onError undoes this step.
        pageNum++;
        loadGoddessList(pageNum, rankType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Without a rule URL from the server there is nothing to open, so the click is
                // ignored.
                if (TextUtils.isEmpty(creditRules)) {
                    return;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", context.getString(R.string.rule));
                intent.putExtra("url", creditRules);
                context.startActivity(intent);
                break;
            case R.id.tv_gold:
                // Each tab first clears the highlight from all three, then highlights itself,
                // resets to page 1 and sets its ranking type. It does not call loadGoddessList
                // itself and relies on postRefreshing to start the reload.
                resetTabColors();
                tabGold.setTextColor(context.getColor(R.color.colorFF8739FD));
                tabGold.setBackgroundResource(R.drawable.shape_radio_write_18);
                pageNum = 1;
                rankType = 2;
                goddessList.clear();
                recyclerView.postRefreshing();
                break;
            case R.id.tv_crown:
                resetTabColors();
                tabCrown.setTextColor(context.getColor(R.color.colorFF8739FD));
                tabCrown.setBackgroundResource(R.drawable.shape_radio_write_18);
                pageNum = 1;
                rankType = 1;
                goddessList.clear();
                recyclerView.postRefreshing();
                break;
            case R.id.tv_silver:
                resetTabColors();
                tabSilver.setTextColor(context.getColor(R.color.colorFF8739FD));
                tabSilver.setBackgroundResource(R.drawable.shape_radio_write_18);
                pageNum = 1;
                rankType = 3;
                goddessList.clear();
                recyclerView.postRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * 重置TAB数据
     */
    public final void resetTabColors() {
        // Puts all three tabs back to the unselected look, with dimmed text and no background, so
        // that only the tab clicked next stands out.
        tabGold.setTextColor(context.getColor(R.color.translucent_white_60));
        tabGold.setBackground(null);
        tabCrown.setTextColor(context.getColor(R.color.translucent_white_60));
        tabCrown.setBackground(null);
        tabSilver.setTextColor(context.getColor(R.color.translucent_white_60));
        tabSilver.setBackground(null);
    }

    /**
     * 加载列表数据
     */
    public final void loadGoddessList(int pageNum, int rankType) {
        // Builds the request body with the ranking type, the page and a fixed page size of 20.
        // Inside the callback, pageNum means this parameter, not the field.
        JSONObject params = new JSONObject();
        try {
            params.put("goddessType", rankType);// 榜单类型,1=皇冠榜,2=金币榜,3=银币榜
            params.put("pageNum", pageNum);// 页码
            params.put("pageSize", 20);// 页面数据展示量
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient apiClient = new ApiClient();
        apiClient.requestInterface(params, 3028, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                // Both spinners are stopped whichever gesture started the request.
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();

                // 规则
                if (!TextUtils.isEmpty(responseJson.optString("creditRules"))) {
                    creditRules = responseJson.optString("creditRules");
                }

                Gson gson = new Gson();
                // A missing goddessList key gives an empty string, which Gson turns into null, so
                // null is then replaced with an empty list.
                List<GoddessListBean> tempGoddessList = gson.fromJson(responseJson.optString("goddessList"), new TypeToken<List<GoddessListBean>>() {
                }.getType());
                if (tempGoddessList == null) {
                    tempGoddessList = new ArrayList<>();
                }

                // 首页无数据
                if (tempGoddessList.isEmpty() && pageNum == 1) {
                    nickOne.setVisibility(View.GONE);
                    nickTwo.setVisibility(View.GONE);
                    nickThree.setVisibility(View.GONE);
                    headOne.setVisibility(View.GONE);
                    headTwo.setVisibility(View.GONE);
                    headThree.setVisibility(View.GONE);
                    incomeOne.setVisibility(View.GONE);
                    incomeTwo.setVisibility(View.GONE);
                    incomeThree.setVisibility(View.GONE);
                    goddessAdapter.notifyDataSetChanged();
                }
                // An empty later page changes nothing, so the list stays as it was.
                if (tempGoddessList.isEmpty()) {
                    return;
                }

                if (pageNum == 1) {
                    // Header slots are shown to match the result size. For example, two entries
                    // show slots one and two and hide slot three.
                    if (tempGoddessList.size() >= 3) {
                        nickOne.setVisibility(View.VISIBLE);
                        nickTwo.setVisibility(View.VISIBLE);
                        nickThree.setVisibility(View.VISIBLE);
                        headOne.setVisibility(View.VISIBLE);
                        headTwo.setVisibility(View.VISIBLE);
                        headThree.setVisibility(View.VISIBLE);
                        incomeOne.setVisibility(View.VISIBLE);
                        incomeTwo.setVisibility(View.VISIBLE);
                        incomeThree.setVisibility(View.VISIBLE);
                    } else if (tempGoddessList.size() >= 2) {
                        nickOne.setVisibility(View.VISIBLE);
                        nickTwo.setVisibility(View.VISIBLE);
                        nickThree.setVisibility(View.GONE);
                        headOne.setVisibility(View.VISIBLE);
                        headTwo.setVisibility(View.VISIBLE);
                        headThree.setVisibility(View.GONE);
                        incomeOne.setVisibility(View.VISIBLE);
                        incomeTwo.setVisibility(View.VISIBLE);
                        incomeThree.setVisibility(View.GONE);
                    } else if (tempGoddessList.size() >= 1) {
                        nickOne.setVisibility(View.VISIBLE);
                        nickTwo.setVisibility(View.GONE);
                        nickThree.setVisibility(View.GONE);
                        headOne.setVisibility(View.VISIBLE);
                        headTwo.setVisibility(View.GONE);
                        headThree.setVisibility(View.GONE);
                        incomeOne.setVisibility(View.VISIBLE);
                        incomeTwo.setVisibility(View.GONE);
                        incomeThree.setVisibility(View.GONE);
                    }

                    List<GoddessListBean> mIncomeRankList;
                    // Only the first three entries go to the header. A shorter page uses all of
                    // its entries, one slot per index.
                    if (tempGoddessList.size() >= 3) {
                        mIncomeRankList = tempGoddessList.subList(0, 3);
                    } else {
                        mIncomeRankList = tempGoddessList;
                    }
                    for (int i = 0; i < mIncomeRankList.size(); i++) {
                        GoddessListBean bean = mIncomeRankList.get(i);
                        if (i == 0) {
                            nickOne.setText(bean.getNick());
                            ImageLoader.getInstance().requestImage(context, headOne, bean.getHeadImg());
                            // Concatenating with an empty string turns the score into text.
                            incomeOne.setText("" + bean.getScore());
                        } else if (i == 1) {
                            nickTwo.setText(bean.getNick());
                            ImageLoader.getInstance().requestImage(context, headTwo, bean.getHeadImg());
                            incomeTwo.setText("" + bean.getScore());
                        } else if (i == 2) {
                            nickThree.setText(bean.getNick());
                            ImageLoader.getInstance().requestImage(context, headThree, bean.getHeadImg());
                            incomeThree.setText("" + bean.getScore());
                        }
                    }

                    // 保留剩余的列表数据
                    if (tempGoddessList.size() > 3) {
                        List<GoddessListBean> subList = tempGoddessList.subList(3, tempGoddessList.size());
                        goddessList.addAll(subList);
                    }
                    goddessAdapter.notifyDataSetChanged();
                } else {
                    // Pages after the first are appended whole, since the header belongs to page 1
                    // only.
                    goddessList.addAll(tempGoddessList);
                    goddessAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int responseCode, String responseMsg) {
                // Checks the page number of the failed request and rolls back the field, so the
                // next load-more asks for the same page again.
                if (pageNum > 1) {
                    GoddessListActivity.this.pageNum--;
                }
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();
            }
        });
    }
}
