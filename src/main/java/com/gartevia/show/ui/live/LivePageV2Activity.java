/*
 * Pages vertically through a list of live entries and loads more pages from the server as the user
 * nears the end. initParams parses the list and the start index from intent extras, initView binds
 * LivePagerAdapter to that same list, and onPageSelected tracks the position and triggers
 * loadLiveList. Server events arriving through eventBusListener can remove the current page,
 * switch to another page after a delay, or close the screen. The static releaseOnDestroy flag
 * decides whether onDestroy stops all Zego playing streams. startPosition holds the selected page
 * and currentPosition the previously selected one.
 */
package com.gartevia.show.ui.live;

import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.LiveList2Bean;
import com.gartevia.show.view.VerticalViewPager;

import com.gyf.immersionbar.ImmersionBar;
import app.zego.ZegoManager;
import app.chat.LivePageSwitchRunnable;
import app.chat.LivePageRefreshRunnable;
import app.util.ToastHelper;
import app.util.LogUtil;
import app.show.core.widget.BaseFragmentPagerAdapter;
import app.common.helper.util.StringUtils;
import app.net.ApiClient;
import app.net.ApiCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePageV2Activity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = LivePageV2Activity.class.getSimpleName();
    public LivePagerAdapter    pagerAdapter;
    public VerticalViewPager   viewPager;
    public int                 startPosition = 0;
    public List<LiveList2Bean> list;
    public List<LiveList2Bean> pendingList;
    public int     currentPosition;
    public boolean hasMore           = true;
    public boolean updateLastPosition= true;
    public int     pendingRemovePosition= -1;
    public  int     page;
    public Handler handler           = new Handler();
    public static boolean releaseOnDestroy = true;

    /**
     * The pager adapter holds the activity's own list instance, so clearing or adding through
     * either one affects both.
     */
    public class LivePagerAdapter extends BaseFragmentPagerAdapter {
        public List<LiveList2Bean> list;

        public LivePagerAdapter(FragmentManager fm, List<LiveList2Bean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Object getItemData(int position) {
            LiveList2Bean bean = null;
            // An out-of-range position yields null instead of throwing.
            if (position >= 0 && position < list.size()) {
                bean = list.get(position);
            }
            return bean;

        }

        @Override
        public int getCount() {
            return null == list ? 0 : list.size();
        }

        public void release() {
            if (null != list) {
                list.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void addLastPosition() {
        // currentPosition advances only while it stays below the second-to-last index; for
        // example, with 5 pages, 2 becomes 3, but 3 stays 3 because 4 < 4 is false.
        if (currentPosition + 1 < list.size() - 1)
            currentPosition += 1;
        String tag = LivePageV2Activity.TAG;
        StringBuilder sb = StringUtils.newBuilder("addLastPosition====");
        StringUtils.appendAndLog(sb, String.valueOf(currentPosition), tag);
    }

    public void requestAnchorAction(int anchorId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", 0);
            jsonObject.put("action", 2);
            jsonObject.put("anchorId", anchorId);
            // Sends type 0, action 2 and the anchor id to interface 6017; the response and any
            // error are ignored.
            new ApiClient().requestInterface(jsonObject, 6017, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {

                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        } catch (JSONException e) {

        }
    }

    /**
     * 对当前观看的主播发送请求
     */
    public final void requestCurrentAnchor() {
        if (list.isEmpty()) {
            return;
        }
        try {
            LiveList2Bean bean = list.get(currentPosition);
            // Type 1 entries are addressed by their user id; all other entries use the voice
            // room's anchor id.
            if (bean.getType() == 1) {
                requestAnchorAction(bean.getUserId());
            } else {
                requestAnchorAction(bean.getVoiceRoomData().getAnchorId());
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * @param replace 刷新数据
     */
    public static void updatePages(LivePageV2Activity activity, List replace, boolean isRefresh) {
        if (null == activity.list || null == activity.pagerAdapter) {
            return;
        }
        if (isRefresh) {
            // The adapter shares this list, so release() clears it again. The new items must be
            // added after release(); otherwise they would be wiped.
            activity.list.clear();
            activity.pagerAdapter.release();
            activity.list.addAll(replace);
            // The adapter is rebuilt and the page listener is registered again, so a refresh
            // always restarts at page 0.
            activity.pagerAdapter = activity.new LivePagerAdapter(activity.getSupportFragmentManager(), activity.list);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.viewPager.setOnPageChangeListener(activity);
            activity.startPosition = 0;
            activity.viewPager.setCurrentItem(activity.startPosition);
        } else {
            activity.list.addAll(replace);
            activity.pagerAdapter.notifyDataSetChanged();
        }

    }


    public final void loadLiveList() {
        // hasMore stays false while a request is in flight. This keeps onPageSelected from
        // starting a second load for the same page.
        hasMore = false;
        VerticalViewPager.setScroll(true);
        if (page == 1) {
            showLoading();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageNum", page);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(jsonObject, 6150, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    dismissLoading();
                    Gson gson = new Gson();
                    List<LiveList2Bean> _l = gson.fromJson(data.optString("lvbList"), new TypeToken<List<LiveList2Bean>>() {
                    }.getType());
                    // An empty first page closes the screen; an empty later page simply stops
                    // without changing the list.
                    if (null == _l || _l.isEmpty()) {
                        if (page == 1) {
                            dismissLoading();
                            LogUtil.log(LivePageV2Activity.TAG, "页面数据为空关闭页面");
                            finish();
                        }
                        return;
                    }
                    // The loop runs backwards so that removing an entry does not shift the indexes
                    // still to be checked; only type 1 entries are kept.
                    for (int i = _l.size() - 1; i >= 0; i--) {
                        LiveList2Bean bean = _l.get(i);
                        if (bean.getType() != 1) {
                            _l.remove(i);
                        }
                    }
                    if (page == 1) {
                        updatePages(LivePageV2Activity.this, _l, true);
                        viewPager.setCurrentItem(0);
                    } else {
                        updatePages(LivePageV2Activity.this, _l, false);
                        viewPager.setCurrentItem(startPosition);
                    }
                    VerticalViewPager.setScroll(false);
                    // More pages are assumed only if at least 6 entries remain after filtering;
                    // for example, 10 fetched with 5 kept sets hasMore to false.
                    hasMore = _l.size() >= 6;
                    if (page == 1) {
                        dismissLoading();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // After a failure, hasMore is set back to true so the next page selection near
                    // the end retries the load.
                    hasMore = true;
                    VerticalViewPager.setScroll(false);
                    if (page == 1) {
                        dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某一页直播
     */
    public final void removePage(int position) {
        if (position < 0) {
            return;
        }
        if (null == list || pagerAdapter == null) {
            return;
        }
        try {
            // An index beyond the list is ignored through the caught exception.
            list.remove(position);
            pagerAdapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBusListener(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 1012:
                // If the current page is the last one, there is nothing to move to, so the screen
                // closes.
                if (startPosition >= list.size() - 1) {
                    LogUtil.log(LivePageV2Activity.TAG, "收到1012通知没关闭页面");
                    requestCurrentAnchor();
                    finish();
                } else {
                    // This flag stops the next onPageSelected from overwriting currentPosition
                    // with the removed page's index.
                    updateLastPosition=false;
                    removePage(startPosition);
                    viewPager.setOnPageChangeListener(LivePageV2Activity.this);
                    addLastPosition();
                    String tag = LivePageV2Activity.TAG;
                    StringBuilder sb = StringUtils.newBuilder("324====");
                    StringUtils.appendAndLog(sb, String.valueOf(currentPosition), tag);
                    // After the removal, the entry that followed slides into startPosition, so
                    // reselecting the same index shows the next page.
                    viewPager.setCurrentItem(startPosition);
                }

                break;
            case 1007:
            case 1008:
                if (eventBusBean.getCode() == 1008) {
                    finish();
                    // Clearing releaseOnDestroy makes onDestroy skip stopping the Zego streams;
                    // onDestroy then sets it back to true.
                    releaseOnDestroy = false;
                }
                LogUtil.log(LivePageV2Activity.TAG, "收到1007通知没关闭页面");
                requestCurrentAnchor();
                finish();
                break;
            case 1010:
                handler.postDelayed(new LivePageRefreshRunnable(this), 0);
                break;
            case 1011:
                ToastHelper.showShortToast(getString(R.string.live_finish_jump_next_live));
                // The page to drop is recorded now and removed on the next page selection, whether
                // the user scrolls there or the delayed runnable switches after 5 seconds.
                pendingRemovePosition = startPosition;
                if (null == handler) {
                    handler = new Handler();
                }
                handler.postDelayed(new LivePageSwitchRunnable(this), 5 * 1000);
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (null != handler) {
            // Pending runnables, including a delayed page switch, are dropped so they cannot run
            // after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != viewPager) {
            viewPager.removeAllViews();
            viewPager.removeAllViewsInLayout();
        }
        if (releaseOnDestroy) {
            ZegoManager.getInstance().setStateListener(null);
            ZegoManager.getInstance().stopAllPlayingStreams();
        } else {
            releaseOnDestroy = true;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_live_page;
    }

    @Override
    public void initView() {
        // This relies on viewPager and list having been set in initParams.
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(this);
        currentPosition = startPosition;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar builder = ImmersionBar.with(this);
        builder.reset();
        builder.transparentStatusBar();
        builder.statusBarColor(R.color.white);
        builder.keyboardEnable(false);
        builder.init();
    }

    @Override
    public void initParams() {
        viewPager = findViewById(R.id.viewPager);
        String dataSource = getIntent().getStringExtra("data");
        startPosition = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 1);
        // Paging further is allowed only when the caller passes isLoad as true; the default is
        // false.
        hasMore = getIntent().getBooleanExtra("isLoad", false);
        Log.e(TAG, dataSource);
        Gson g = new Gson();
        list = g.fromJson(dataSource, new TypeToken<List<LiveList2Bean>>() {
        }.getType());
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // When updateLastPosition is true, the page being left becomes currentPosition; after a
        // removal, it is only reset to true.
        if (updateLastPosition) {
            currentPosition = startPosition;
        } else {
            updateLastPosition=true;
        }
        startPosition = position;
        // The next page is fetched when the second-to-last page is selected; for example, with 10
        // pages, selecting index 8 loads more.
        if (hasMore && position == list.size() - 2) {
            page++;
            loadLiveList();
        }
        requestCurrentAnchor();
        final int pendingRemovePositionTemp = pendingRemovePosition;
        if (pendingRemovePositionTemp!=-1) {
            pendingRemovePosition = -1;
            if (handler != null) {
                // Clearing the handler cancels the delayed switch posted for this removal, since
                // the user already left that page.
                handler.removeCallbacksAndMessages(null);
            }
            removePage(pendingRemovePositionTemp);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
