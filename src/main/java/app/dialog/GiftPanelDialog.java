/*
 * Bottom sheet that lists a rank for an anchor and can request a gift to send. applyLayout starts
 * loadRank (command 3016) and then binds views and tab listeners. sendGift (command 3017) builds a
 * GiftBeanV2 from the reply and hands it to giftListener. Both requests show a shared
 * LoadingDialog through initPresenter and hide it through invokeCallback, on success or error.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.LiveRankBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.RankAdapter;
import app.mvp.PositionedDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.widget.LoadingDialog;

/**
 * 榜单弹窗
 */
public class GiftPanelDialog extends PositionedDialog {
    public TextView leftTab;
    public TextView rightTab;
    /**
     * Sent as type in loadRank and as rankType in sendGift. A value of 1 shows the day marker; any
     * other value shows the week marker.
     */
    public int type = 1;
    public RecyclerView rankRecycler;
    public LoadingDialog loadingDialog;
    public LinearLayout goRankLayout;
    /**
     * When false, the go-rank row is hidden, and the success handler only switches between the
     * data and no-data layouts, leaving the tabs untouched.
     */
    public boolean showGoRank = true;

    public TextView userRankText;
    public LinearLayout noDataLayout;
    public RelativeLayout hasDataLayout;

    public GiftPanelListener giftListener;
    public int anchorId;


    public GiftPanelDialog(Context context, int type, int anchorId) {
        super(context, R.layout.dialog_live_rank, Gravity.BOTTOM, 1.0);
        this.anchorId = anchorId;
        this.type = type;

    }

    @Override
    public void invokeCallback() {
        try {

            if (loadingDialog == null) {
                return;
            }
            loadingDialog.dismissWithDelay();

        } catch (Exception e) {

        }
    }


    @Override
    public void applyLayout() {
        super.applyLayout();

        // The request starts before the views below are looked up, and its success handler uses
        // those views. The reply must therefore arrive after applyLayout has assigned them.
        loadRank();

        rankRecycler = findViewById(R.id.rv);

        goRankLayout = findViewById(R.id.lin_goRank);
        if (!showGoRank) {
            goRankLayout.setVisibility(View.GONE);
        }
        rankRecycler.setLayoutManager(new LinearLayoutManager(context));

        leftTab = findViewById(R.id.tv_left);
        rightTab = findViewById(R.id.tv_right);

        View viewDay = findViewById(R.id.view_day);
        View viewWeek = findViewById(R.id.view_week);

        userRankText = findViewById(R.id.tv_userRank);
        noDataLayout = findViewById(R.id.lin_noData);
        hasDataLayout = findViewById(R.id.rl_hasData);

        findViewById(R.id.iv_close).setOnClickListener(new GiftPanelCloseClickListener(this));
        findViewById(R.id.lin_day).setOnClickListener(new DayRankClickListener(this, viewDay, viewWeek));
        findViewById(R.id.lin_week).setOnClickListener(new WeekRankClickListener(this, viewDay, viewWeek));

        // Only the marker under the active period is visible; the tab listeners below handle later
        // switches.
        if (type == 1) {
            viewDay.setVisibility(View.VISIBLE);
            viewWeek.setVisibility(View.GONE);
        } else {
            viewDay.setVisibility(View.GONE);
            viewWeek.setVisibility(View.VISIBLE);
        }

        leftTab.setOnClickListener(new ModeClickListener(this));
        rightTab.setOnClickListener(new SelectTabClickListener(this));
    }


    /**
     * 加载榜单
     */
    public final void loadRank() {
        initPresenter();
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("anchorId", anchorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient client = new ApiClient();

        client.requestInterface(params, 3016, new ApiCallback() {


            @Override
            public void onError(int code, String message) {
                invokeCallback();


            }

            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                List<LiveRankBean> liveRankBeans = gson.fromJson(result.optString("rankList"),
                        new TypeToken<List<LiveRankBean>>() {
                        }.getType());

                // With the go-rank row shown, tab visibility depends on where the current user is.
                // An empty list shows both tabs. If the user is first, both tabs are hidden.
                // Otherwise the right tab shows, and the left tab shows only when the user is
                // missing from the list. Example: ids [7, 3, 9] with user 3 make the right tab
                // visible and the left tab gone.
                if (showGoRank) {

                    if (liveRankBeans.isEmpty()) {
                        rightTab.setVisibility(View.VISIBLE);
                        leftTab.setVisibility(View.VISIBLE);

                        noDataLayout.setVisibility(View.VISIBLE);
                        hasDataLayout.setVisibility(View.GONE);
                    } else {

                        noDataLayout.setVisibility(View.GONE);
                        hasDataLayout.setVisibility(View.VISIBLE);

                        if (liveRankBeans.get(0).getUserId() != MyApplication.instance.getUserDataBean().getUserId()) {
                            rightTab.setVisibility(View.VISIBLE);
                            boolean nodata = true;
                            for (int i = 0; i < liveRankBeans.size(); i++) {
                                if (liveRankBeans.get(i).getUserId() == MyApplication.instance.getUserDataBean().getUserId()) {
                                    nodata = false;
                                    break;
                                }

                            }

                            leftTab.setVisibility(nodata ? View.VISIBLE : View.GONE);
                        } else {
                            rightTab.setVisibility(View.GONE);
                            leftTab.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (liveRankBeans.isEmpty()) {

                        noDataLayout.setVisibility(View.VISIBLE);
                        hasDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        hasDataLayout.setVisibility(View.VISIBLE);
                    }

                }

                RankAdapter rankAdapter = new RankAdapter(liveRankBeans, context);
                rankRecycler.setAdapter(rankAdapter);
                // The reply must contain myRankInfo; its score is shown as the coins the current
                // user sent.
                int myRankInfo = result.optJSONObject("myRankInfo").optInt("score");
                userRankText.setText("Gold coins l sent:" + myRankInfo);
                invokeCallback();
            }
        });

    }


    /**
     * 按 upType 请求礼物信息并交给监听器
     */
    public final void sendGift(int upType) {
        // Unlike loadRank, a JSON error while building these parameters is rethrown as a
        // RuntimeException.
        initPresenter();
        JSONObject params = new JSONObject();
        try {
            params.put("rankType", type);
            params.put("anchorId", anchorId);
            params.put("upType", upType);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        ApiClient client = new ApiClient();

        client.requestInterface(params, 3017, new ApiCallback() {

            @Override
            public void onError(int code, String message) {

                invokeCallback();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Missing fields default to 0 or an empty string through the opt getters. giftNum
                // is passed to the listener alongside the bean instead of being stored in it.
                int giftId = result.optInt("giftId");
                int giftNum = result.optInt("giftNum");
                int giftPrice = result.optInt("giftPrice");
                String giftName = result.optString("giftName");
                String giftImg = result.optString("giftImg");

                GiftBeanV2 giftBean = new GiftBeanV2();
                giftBean.giftId = giftId;
                giftBean.giftName = giftName;
                giftBean.giftPrice = giftPrice;
                giftBean.giftImg = giftImg;

                if (giftListener != null) {
                    giftListener.onGiftSelected(giftBean, giftNum);
                }


                // The panel is dismissed first; the loading dialog is hidden only afterwards.
                dismiss();
                invokeCallback();

            }
        });
    }


    /**
     * Creates the LoadingDialog once and reuses it for every request, showing it after a delay.
     * Exceptions while creating or showing it are ignored.
     */
    public void initPresenter() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.showWithDelay();
        } catch (Exception ignored) {
        }

    }


    /**
     * Receives the gift built by sendGift together with the count from the reply.
     */
    public interface GiftPanelListener {
        void onGiftSelected(GiftBeanV2 gift, int num);
    }
}
