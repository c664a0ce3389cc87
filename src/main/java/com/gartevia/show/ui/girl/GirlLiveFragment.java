/*
 * Shows a streamer's live dashboard: union details with an invitation code, two statistics lists,
 * and buttons that open live, wait-list, group-message and rank screens. initParams binds the
 * views and sends every clickable view to onClick. initListener shows the spinner and asks the
 * presenter to load, and the presenter answers through the StatisticsCallback methods, which fill
 * the text views and swap the list adapters. Pull-to-refresh runs the same load, and
 * onStatsCleared is the only place that stops the spinner. A successful openWait request comes
 * back through onUnionActionResult, which starts LiveWaitActivity with the stream values.
 */
package com.gartevia.show.ui.girl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.BaseFragment;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.LiveStatisticsBean;
import com.gartevia.show.bean.PartyRoomStatisticsBean;
import com.gartevia.show.bean.UnionBean;
import com.gartevia.show.presenter.GirlLivePresenter;

import app.dialog.JoinUnionDialog;
import app.dialog.OpenLiveDialog;
import app.girl.LiveStatsAdapter;
import app.girl.PartyRoomStatsAdapter;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ImageLoader;
import app.view.StatisticsCallback;

import app.util.AppUtils;

import java.util.List;

/**
 * 女主播的直播
 */
public class GirlLiveFragment extends BaseFragment<GirlLivePresenter> implements View.OnClickListener, StatisticsCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Banner image; a tap opens the rank page, and onStatsError also loads an image into this
     * view.
     */
    public ImageView recycle;
    /**
     * Shows the invitation code from onUnionLoaded; the copy button reads its text.
     */
    public TextView etCode;
    public TextView tvAgentCode, tv_joinAgent, tv_inviteCount, tv_incomeDiamond;
    public RecyclerView recycler, rv_partyRoom;
    public SwipeRefreshLayout swipe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gril_live;
    }

    @Override
    public void initParams() {
        // These lookups must finish before any callback arrives, because onUnionLoaded and the
        // list callbacks use the fields without null checks.
        swipe = rootView.findViewById(R.id.swipe);
        recycle = rootView.findViewById(R.id.banner);
        tvAgentCode = rootView.findViewById(R.id.tv_agentCode);
        rv_partyRoom = rootView.findViewById(R.id.rv_partyRoom);
        recycler = rootView.findViewById(R.id.recycler);
        tv_joinAgent = rootView.findViewById(R.id.tv_joinAgent);
        tv_inviteCount = rootView.findViewById(R.id.tv_inviteCount);
        tv_incomeDiamond = rootView.findViewById(R.id.tv_incomeDiamond);

        // A RecyclerView lays out no rows without a layout manager, so both lists get one here,
        // before the callbacks attach their adapters.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        rv_partyRoom.setLayoutManager(new LinearLayoutManager(context));
        etCode = rootView.findViewById(R.id.tv_invitationCode);

        rootView.findViewById(R.id.banner).setOnClickListener(this);
        rootView.findViewById(R.id.tv_copy).setOnClickListener(this);
        rootView.findViewById(R.id.lin_more).setOnClickListener(this);
        rootView.findViewById(R.id.iv_problem).setOnClickListener(this);
        rootView.findViewById(R.id.btu_openWait).setOnClickListener(this);
        rootView.findViewById(R.id.btu_groupMessage).setOnClickListener(this);
        rootView.findViewById(R.id.tv_openLive).setOnClickListener(this);
        rootView.findViewById(R.id.lin_partyRoomMore).setOnClickListener(this);

        swipe.setOnRefreshListener(this);
        tv_joinAgent.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }


    @Override
    public void initListener() {
        // setRefreshing(true) does not call onRefresh, so the first load is started by hand and
        // the spinner is shown to match it.
        swipe.setRefreshing(true);
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_joinAgent:
                // On success only the union name text changes; the join button stays visible until
                // the next onUnionLoaded hides it.
                new JoinUnionDialog(context, new JoinUnionDialog.AgentJoinListener() {
                    @Override
                    public void onJoinSuccess(String unionName) {
                        tvAgentCode.setText(unionName);
                    }
                }).show();
                break;

            case R.id.tv_openLive:
                ((GirlMainActivity) context).requestCameraPermission(new BaseActivity.PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted) {
                        if (allGranted) {
                            new OpenLiveDialog(context).show();
                        }
                    }
                });
                break;

            case R.id.banner:
                AppUtils.openRankPage(context);
                break;

            case R.id.tv_copy:
                if (etCode != null) {
                    // The trimmed code goes to the clipboard with a null label, and the toast
                    // confirms the copy.
                    String text = etCode.getText().toString().trim();
                    ((ClipboardManager) MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, text));
                    ToastHelper.showShortToast(getString(R.string.copy_hint));
                }
                break;

            case R.id.lin_more: {
                Intent intent = new Intent(context, LiveWaitListActivity.class);
                // Both "more" links open the same activity; only the type extra differs, 1 here
                // and 2 for the party-room list.
                intent.putExtra("type", 1);
                context.startActivity(intent);
                break;
            }

            case R.id.lin_partyRoomMore: {
                Intent intent = new Intent(context, LiveWaitListActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
                break;
            }

            case R.id.iv_problem:
                ToastHelper.showShortToast(getString(R.string.code_hint));
                break;

            case R.id.btu_groupMessage:
                startActivityByClass(SendGroupActivity.class);
                break;

            case R.id.btu_openWait:
                // The result returns asynchronously through onUnionActionResult.
                presenter.openWait();
                break;

            default:
                break;
        }
    }


    @Override
    public void onUnionLoaded(UnionBean bean) {
        // An empty or null union name shows the not_agent text and reveals the join button; a name
        // such as "A" shows "A" and hides it. The "" + prefix turns each value into text, so a
        // null value would appear as "null".
        tvAgentCode.setText(TextUtils.isEmpty(bean.getUnionName()) ? AppUtils.getString(R.string.not_agent) : "" + bean.getUnionName());
        tv_joinAgent.setVisibility(TextUtils.isEmpty(bean.getUnionName()) ? View.VISIBLE : View.GONE);
        etCode.setText("" + bean.getUnionInviteCode());
        tv_inviteCount.setText("" + bean.getInviteCount());
        tv_incomeDiamond.setText("" + bean.getIncomeDiamond());
    }

    @Override
    public void onLiveStatsLoaded(List<LiveStatisticsBean> list) {
        // A new adapter is built on every load, so each refresh replaces the whole list.
        recycler.setAdapter(new LiveStatsAdapter(list, context));
    }

    @Override
    public void onPartyRoomStatsLoaded(List<PartyRoomStatisticsBean> list) {
        rv_partyRoom.setAdapter(new PartyRoomStatsAdapter(list, context));

    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner; this repeats the load started in
        // initListener.
        presenter.loadData();
    }

    @Override
    public void onStatsCleared() {
        // Guarded so that a callback arriving without a bound layout does not throw.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onStatsError(String msg) {
        ImageLoader.getInstance().loadImage(context, recycle, msg);
    }

    @Override
    public void onUnionActionResult(String token, String channel, int matchId) {
        Intent intent = new Intent(context, LiveWaitActivity.class);
        // LiveWaitActivity reads these extras by key; startTime is always true from this path.
        intent.putExtra("agoraToken", token);
        intent.putExtra("channelId", channel);
        intent.putExtra("matchId", matchId);
        intent.putExtra("startTime", true);
        context.startActivity(intent);
    }
}
