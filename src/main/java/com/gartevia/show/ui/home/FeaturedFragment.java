/*
 * Shows featured live rooms as a stack of swipeable cards and previews the card on top. Pages come
 * from presenter.loadListData, which answers through onListDataLoaded or showError; roomIds
 * carries the ids already shown and loading holds back a timed refresh while a request is out.
 * currentItemView and currentRoom hold the top card and its room, and the preview, event and
 * visibility methods act only when they are set. A one-shot 30-second timer posts to handler,
 * which reloads the first page; it is restarted on resume, on event 1013 and when the page becomes
 * visible, and stopped on event 1014, when hidden and on destroy.
 */
package com.gartevia.show.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.bean.EventBusBean;
import com.gartevia.show.bean.ListDataBean;
import com.gartevia.show.presenter.ChoicenessPresenter;
import com.gartevia.show.view.VpSwipeRefreshLayout;
import com.gartevia.show.view.slide.SlideLayoutManager;

import card.touch.helper.CardItemTouchHelper;

import app.zego.AgoraManager;
import app.home.listeners.FeaturedItemListener;
import app.home.listeners.FeaturedPlayerTask;
import app.live.photo.ChoicenessPreviewAdapter;
import app.util.CodeTable;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.view.ListPageCallback;
import app.live.core.widget.slide.SlideCardAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选
 */
public class FeaturedFragment extends BaseViewPagerFragment<ChoicenessPresenter>
    implements ListPageCallback {

  public static final String TAG = FeaturedFragment.class.getSimpleName();
  public SimpleExoPlayer player;

  public HlsMediaSource mediaSource;
  public VpSwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public LinearLayout emptyLayout;
  public ChoicenessPreviewAdapter adapter;
  /**
   * Only 1 is ever assigned here; page 1 means the list is replaced and the card adapters rebuilt.
   */
  public int page = 1;
  /**
   * Mirrors the last setUserVisibleHint value; events and onResume act only while it is true.
   */
  public boolean visible = false;
  /**
   * Cleared by event 1014 and set again by 1013; onResume restarts the timer and preview only
   * while it is true.
   */
  public boolean autoRefresh = true;
  public List<ListDataBean> roomList = new ArrayList<>();
  public TimerTask refreshTask;
  public Timer refreshTimer;
  public Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          // Message 99999 comes from the timer task; it resets to the first page, clears loading
          // and roomIds, and reloads with the refresh flag set.
          if (msg.what == 99999) {
            if (presenter == null) {
              return;
            }
            if (refreshLayout == null) {
              return;
            }
            page = 1;
            loading = false;
            roomIds = "#";
            refreshLayout.setRefreshing(true);
            presenter.loadListData(page, 0, true, roomIds);
          }
        }
      };
  /**
   * Ids already shown, each followed by "#": starting from "#", rooms for users 5 and 9 make it
   * "#5#9#".
   */
  public String roomIds = "#";
  public SlideLayoutManager layoutManager;
  public CardItemTouchHelper touchHelper;
  public SlideCardAdapter slideAdapter;
  /**
   * Set by loadData and cleared by onListDataLoaded, showError and the timed reload; while true
   * the timer task sends nothing.
   */
  public boolean loading = false;
  public View currentItemView;
  public ListDataBean currentRoom;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_featured;
  }

  @Override
  public void initParams() {

    FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);
    // 注册eventbus
    EventBus.getDefault().register(this);
    recyclerView = rootView.findViewById(R.id.rv);
    emptyLayout = rootView.findViewById(R.id.empty);
    refreshLayout = rootView.findViewById(R.id.swipe);
  }

  @Override
  public void enterRoom(int userId) {
    // Acts only when the id matches the current room: the card's video container is shown and the
    // name logged; other ids are ignored.
    if (currentItemView != null) {
      if(currentRoom!=null && currentRoom.getUserId() == userId){
        LogUtil.log(TAG,"正在播放直播流");
        View frameLayout = currentItemView.findViewById(R.id.local_video_view_container);
        frameLayout.setVisibility(View.VISIBLE);
        LogUtil.log(TAG,((TextView)currentItemView.findViewById(R.id.tv_name)).getText().toString());
      }

    }
  }

  @Override
  public void onPageSelected(int userId) {
    // Hides the current card's video container when the id matches the current room, and ignores
    // other ids.
    if (currentItemView != null) {
      if(currentRoom!=null && currentRoom.getUserId() == userId){
        //停止播放
        LogUtil.log(TAG, "对方退出直播间,停止播放直播流");
        View frameLayout = currentItemView.findViewById(R.id.local_video_view_container);
        frameLayout.setVisibility(View.GONE);
        LogUtil.log(TAG,((TextView)currentItemView.findViewById(R.id.tv_name)).getText().toString());
      }
    }
  }

  @Override
  public void showError(int code, String msg) {
    ToastHelper.show(msg);
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
    // The empty layout appears only for a failed first page; clearing loading lets the timer
    // refresh again.
    if (page == 1) {
      emptyLayout.setVisibility(View.VISIBLE);
    }
    loading = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusListener(EventBusBean eventBus) {
    switch (eventBus.getCode()) {
      // 恢复定时器刷新并预览上次拉流
      case 1013:
        // Resumes only while the page is visible, and restarts preview and timer only once a
        // current room exists.
        if (!visible) {
          return;
        }
        autoRefresh = true;
        visible = true;

        if (currentRoom == null) {
          return;
        }
        startPreview();
        startTimer();
        break;
      // 停止拉流并停止定时器
      case 1014:
        // Stops the stream player, timer and Agora channel before clearing autoRefresh, so
        // onResume will not restart them.
        releasePlayer();
        stopTimer();
        AgoraManager.getInstance().leaveChannel();

        autoRefresh = false;
        if (currentRoom == null) {
          return;
        }
        updateVideoViews();
        break;
      case 1002: // 通知房间推流类型；通知房间状态类型
        String message = eventBus.getMessage();
        JSONObject object;
        try {
          // Any missing key makes the JSON calls throw before the room is changed, so a bad
          // message leaves it untouched.
          if (currentRoom == null) {
            return;
          }
          object = new JSONObject(message);
          int userId = object.getInt("group_custom_userid");
          int status = object.getInt("group_custom_user_status");
          if (currentRoom.getUserId() == userId) {
            // Only status 2 carries a token and channel; the token goes through CodeTable.decode
            // before it is stored in new LvbInfo.
            if (status == 2) {
              String ticket = object.getString("agoraToken");
              String channelId = object.getString("channelId");
              ListDataBean.LvbInfo lvbInfo = new ListDataBean.LvbInfo();
              lvbInfo.setChannelId(channelId);
              lvbInfo.setAgoraToken(CodeTable.decode(ticket));
              currentRoom.setLvbInfo(lvbInfo);
            }
            // The status is stored for every value, then the preview restarts while visible so it
            // follows the new state.
            currentRoom.setUserStatus(status);
            // 更新预览
            if(visible){
              startPreview();
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      default:
    }
  }

  @Override
  public void initView() {

  }

  @Override
  public void initListener() {
    // 设置下拉刷新的监听
    refreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // The page and roomIds are reset even when the null checks below stop the request.
            page = 1;
            roomIds = "#";
            if (refreshLayout == null) {
              return;
            }
            if (presenter == null) {
              return;
            }
            refreshLayout.setRefreshing(true);
            presenter.loadListData(page, 0, true, roomIds);
          }
        });
  }

  /**
   * Both are cancelled and nulled because a cancelled Timer or TimerTask cannot schedule again;
   * startTimer relies on getting fresh ones.
   */
  public final void stopTimer() {
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
    if (refreshTask != null) {
      refreshTask.cancel();
      refreshTask = null;
    }
  }

  /** 开启刷新定时器 */
  public final void startTimer() {
    try {
      // stopTimer leaves refreshTask null, so a new task is built on every call.
      stopTimer();
      refreshTimer = new Timer();
      if (refreshTask == null) {
        refreshTask =
            new TimerTask() {
              @Override
              public void run() {
                // The task runs on the Timer's thread and only posts 99999, so the reload itself
                // runs through handler.
                if (!loading) {
                  if (handler != null) {
                    handler.sendEmptyMessage(99999);
                  }
                }
              }
            };
      }
      // Runs once, 30 * 1000 ms = 30 s later; it does not repeat until startTimer is called again.
      refreshTimer.schedule(refreshTask, 30 * 1000);
    } catch (Exception e) {
    }
  }

  @Override
  public void onListDataLoaded(List<ListDataBean> roomList, int count) {
    loading = false;
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
    // An empty first page shows the empty layout and keeps the old list and adapters.
    if (page == 1 && roomList.isEmpty()) {
      // 显示数据为空样式
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.GONE);
      if (page == 1) {
        // The parameter shadows the field; this.roomList is the field, replaced here so a first
        // page does not append to old rooms.
        this.roomList = new ArrayList<>();
      }
      if (!roomList.isEmpty()) {
        StringBuilder roomIds = new StringBuilder(this.roomIds);
        for (ListDataBean li : roomList) {
          roomIds.append(li.getUserId()).append("#");
        }
        this.roomIds = roomIds.toString();
      }
      this.roomList.addAll(roomList);
      if (page == 1) {
        // 设置数据
        adapter = new ChoicenessPreviewAdapter(context, this.roomList);
        slideAdapter = new SlideCardAdapter<>(adapter, this.roomList);
        slideAdapter.setOnSlideListener(new FeaturedItemListener(this));
        // The previous helper is detached so only the new one is attached to the list.
        if (touchHelper != null) {
          touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new CardItemTouchHelper(slideAdapter);
        touchHelper.attachToRecyclerView(recyclerView);
        layoutManager = new SlideLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(layoutManager);
        // The list shows the preview adapter; slideAdapter is only used by the touch helper for
        // swipes.
        recyclerView.setAdapter(adapter);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the timer so no refresh fires after the fragment is destroyed.
    stopTimer();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requires visible, autoRefresh and a current room before restarting the timer, views and
    // preview.
    if (visible) {
      if (autoRefresh) {
        if (currentRoom == null) {
          return;
        }
        stopTimer();
        startTimer();

        FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);
        updateVideoViews();
        startPreview();
      }
    }
  }

  public final void startPreview() {
    if (handler != null) {
      // Drops every pending message and callback, including a queued 99999 reload and any earlier
      // preview task.
      handler.removeCallbacksAndMessages(null);
    }
    if (currentItemView != null && currentRoom != null && presenter != null) {
      RelativeLayout localSurfaceContainer =
          currentItemView.findViewById(R.id.local_video_view_container);
      if (handler == null) {
        handler = new Handler();
      }
      // After 300 ms a FeaturedPlayerTask runs with the top card's video container; nothing is
      // posted without a card, room and presenter.
      handler.postDelayed(
          new FeaturedPlayerTask(
              this,
              localSurfaceContainer),
          300);
    }
  }

  @Override
  public void loadData() {
    if (refreshLayout == null) {
      return;
    }
    if (presenter == null) {
      return;
    }
    refreshLayout.setRefreshing(true);
    // Uses the current page and roomIds with the refresh flag off, and marks loading after the
    // request is made.
    presenter.loadListData(page, 0, false, roomIds);
    loading = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // visible is updated before the room check, so it is kept even when no room is showing.
    visible = isVisibleToUser;
    
    if (currentRoom == null) {
      return;
    }

    if (!isVisibleToUser) {
      // When hidden, the timer, views, stream player and Agora channel are all stopped.
      stopTimer();
      // 更新视图
      updateVideoViews();

      // 停止播放
      releasePlayer();
      AgoraManager.getInstance().leaveChannel();

    } else {

      FirebaseAnalytics.getInstance(context).logEvent("pageview_Feature", null);
      startPreview();
      startTimer();
    }
  }

  public final void releasePlayer() {
    // A no-op when there is no player; nulling player and mediaSource lets a later call see that
    // none exists.
    if (player != null) {
      player.setPlayWhenReady(true);
      player.stop();
      player.release();
      player = null;
      mediaSource = null;
    }
  }

  public final void updateVideoViews() {

    if (currentItemView != null && currentRoom != null) {
      FrameLayout imageCard = currentItemView.findViewById(R.id.cardView);
      View frameLayout = currentItemView.findViewById(R.id.local_video_view_container);
      View videoView = currentItemView.findViewById(R.id.video_view);
      // Both video views are hidden first, and each branch then chooses which of the stream player
      // and Agora channel stays.
      frameLayout.setVisibility(View.GONE);
      videoView.setVisibility(View.GONE);

      // Status 1 with a show URL leaves Agora and shows the image card; status 4 with a token or
      // channel keeps Agora, so status 4 with only a channel id still takes that branch.
      if (currentRoom.getUserStatus() == 1
          && !TextUtils.isEmpty(currentRoom.getMatchShowUrl())) {
        AgoraManager.getInstance().leaveChannel();
        currentItemView.findViewById(R.id.iv_smallImg).setVisibility(View.VISIBLE);
        imageCard.setVisibility(View.VISIBLE);
      } else if (currentRoom.getUserStatus() == 4
          && (!TextUtils.isEmpty(currentRoom.getAgoraToken())
              || !TextUtils.isEmpty(currentRoom.getChannelId()))) {
        // 停止M3U8流，关闭视图
        releasePlayer();
        imageCard.setVisibility(View.GONE);
      } else if (currentRoom.getUserStatus() == 2
          && currentRoom.getLvbInfo() != null) {
        // 停止M3U8流
        releasePlayer();
        imageCard.setVisibility(View.GONE);
      } else {
        releasePlayer();
        AgoraManager.getInstance().leaveChannel();
        imageCard.setVisibility(View.GONE);
      }
    }
  }
}
