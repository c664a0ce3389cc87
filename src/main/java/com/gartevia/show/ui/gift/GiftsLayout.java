/*
 * Shows a gift picker: the gift catalogue, grouped into swipeable category pages with tabs, a row
 * of selectable send quantities and the user's coin balance, then sends or requests the selected
 * gift. A host calls setup or setupMultiplayer first, which stores the context and recipient data
 * and starts the catalogue request. The response fills the pager and quantity row and preselects a
 * gift. Taps on the gift icon route to sendGift or askForGift, and success is reported through the
 * registered GiftSuccessListener. The loading dialog and the ApiClient are shared by both
 * requests.
 */
package com.gartevia.show.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.bean.GiftTitleDto;
import com.gartevia.show.bean.VideoLiveInfoBean;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;

import app.adapter.BannerPagerAdapter;
import app.adapter.GiftSendUserAdapter;
import app.chat.GiftPopupWindow;
import app.dialog.UpdateLevelDialog;
import app.gift2.GiftCountClick;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ToastHelper;
import app.widget.LoadingDialog;
import app.zoomview.panel.GiftSuccessListener;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftsLayout extends FrameLayout implements View.OnClickListener {
    public View anchorView;
    public TabLayout tabLayout;
    public Context context;
    public GiftSuccessListener sendSuccessView;

    /**
     * Recipient and context state read by the send requests; userIdTo is replaced whenever a user
     * is picked in the multiplayer row.
     */
    public List<VideoLiveInfoBean.MultiplayerList> multiplayerList;
    public String groupId;
    public int userIdTo;
    public int chatId;
    public int recordId;

    public ViewPager giftViewPager;
    public ImageView giftIcon;
    public TextView coinText;
    public LinearLayout textContainer;
    public ProgressBar progressBar;
    /**
     * Null until the catalogue loads, so onClick ignores taps before then; afterwards it follows
     * the first gift, item selections and page swipes.
     */
    public GiftBeanV2 selectedGift;
    public TextView luckyTitle;

    public ApiClient request;

    /**
     * Quantity put into both send and ask requests; it starts at 17 so it agrees with the number
     * view that createNumberView highlights.
     */
    public int count = 17;// 当前所选礼物数量值
    public int giftType;
    public LoadingDialog loadingDialog;


    public GiftsLayout(Context context) {
        this(context, null);
    }

    public GiftsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before any findViewById below can find its
        // children.
        FrameLayout.inflate(context, R.layout.layout_gift, this);

        request = new ApiClient();
        count = 17;
        luckyTitle = findViewById(R.id.tv_luckyTitle);
        textContainer = findViewById(R.id.lin_text);
        tabLayout = findViewById(R.id.tabLayout);
        coinText = findViewById(R.id.myCoinTxt);
        // Shows the cached balance at construction; setVisibility and a successful send refresh it
        // later.
        coinText.setText("" + MyApplication.instance.getUserDataBean().getGold());
        giftViewPager = findViewById(R.id.giftViewpager);
        progressBar = findViewById(R.id.progressBar);
        giftIcon = findViewById(R.id.iv_gift);
        giftIcon.setOnClickListener(this);
    }

    /**
     * Loads categories, gifts and quantity options in one request (code 3037), then builds the
     * pager, tabs and quantity row; it uses the context field, so setup or setupMultiplayer must
     * have stored it first.
     */
    private void getGiftData() {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("categoryId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.requestInterface(object, 3037, new ApiCallback() {
            @Override
            public void onError(int errorCode, String error) {
                progressBar.setVisibility(View.GONE);
                ToastHelper.showLongToast(error);
            }

            @Override
            public void onSuccess(JSONObject result) {
                progressBar.setVisibility(View.GONE);
                try {
                    Type type = new TypeToken<List<GiftTitleDto>>() {
                    }.getType();
                    Type giftListType = new TypeToken<List<GiftBeanV2>>() {
                    }.getType();
                    List<GiftBeanV2> gifts = new Gson().fromJson(result.getString("giftList"), giftListType);
                    // An empty or missing gift list leaves selectedGift unchanged, and the lucky
                    // label keeps its state.
                    if (gifts != null && !gifts.isEmpty()) {
                        selectedGift = gifts.get(0);
                        if (selectedGift.getIsLucky() == 1) {
                            luckyTitle.setVisibility(View.VISIBLE);
                        } else {
                            luckyTitle.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Each category becomes one page, and its name is added to the titles at the
                    // same index, so the page and tab positions line up.
                    BannerPagerAdapter adapter = new BannerPagerAdapter(context);
                    List<GiftTitleDto> list = new Gson().fromJson(result.getString("categoryList"), type);
                    for (int i = 0; i < list.size(); i++) {
                        String categoryName = list.get(i).getCategoryName();
                        final int categoryId = list.get(i).getCategoryId();
                        final GiftViewPageItemLayout view = new GiftViewPageItemLayout(context, categoryId);
                        // Picking a gift on any page both toggles the lucky label and makes that
                        // gift the one the icon will send.
                        view.setOnGiftListener(new PageGiftListener() {
                            @Override
                            public void onGiftSelected(GiftBeanV2 g) {
                                if (g.getIsLucky() == 1) {
                                    luckyTitle.setVisibility(View.VISIBLE);
                                } else {
                                    luckyTitle.setVisibility(View.INVISIBLE);
                                }
                                selectedGift = g;
                            }
                        });
                        adapter.views.add(view);
                        adapter.titles.add(categoryName);
                    }

                    giftViewPager.setAdapter(adapter);
                    //tab与viewpager的关联
                    tabLayout.setupWithViewPager(giftViewPager);

                    // The quantity options come as a JSON string nested inside the response;
                    // sendNum holds '#'-separated values, so "1#17#99" yields three number views.
                    JSONObject sendNumConfig = new JSONObject(result.getString("sendNumConfig"));
                    String sendNumStr = sendNumConfig.getString("sendNum");//礼物个数

                    // The container's current height is reused for every number view so they fill
                    // the row vertically.
                    final int height = textContainer.getHeight();

                    final String[] sendNumList = sendNumStr.split("#");
                    for (String sendNum : sendNumList) {
                        TextView textView = createNumberView(GiftsLayout.this, height, sendNum);
                        textContainer.addView(textView);
                    }

                    // Swiping to a page makes that page's current selection the selected gift, so
                    // the selection always matches the visible category.
                    giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            List<View> views = adapter.views;
                            final GiftViewPageItemLayout giftViewPageItemLayout = (GiftViewPageItemLayout)
                                    (views != null && !views.isEmpty() ? views.get(position) : null);
                            selectedGift = giftViewPageItemLayout.getSelectData();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } catch (Exception e) {
                    // A parse failure stops the setup midway; the pages or number views that were
                    // already added stay in place.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one tappable quantity label; GiftCountClick receives both this layout and the label.
     */
    public static TextView createNumberView(GiftsLayout layout, int height, String sendNum) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        TextView numberView = new TextView(layout.context);
        numberView.setLayoutParams(layoutParams);
        numberView.setTextSize(15f);
        numberView.setPadding(15, 0, 15, 0);
        numberView.setTextColor(AppUtils.getColor(R.color.white));
        numberView.setGravity(Gravity.CENTER);
        numberView.setText(sendNum);
        numberView.setOnClickListener(new GiftCountClick(layout, numberView));
        // Only the "17" option starts highlighted, which matches the initial value of count.
        if (sendNum.equals("17")) {
            numberView.setTextColor(AppUtils.getColor(R.color.color_accent));
            numberView.setBackgroundResource(R.drawable.shape_radio_write_22);
        }
        return numberView;
    }

    /**
     * 发送礼物点击
     *
     * @param g 包含礼物的所有数据
     */
    public final void sendGift(final GiftBeanV2 g) {
        //验证等级
        if (g.getLevelLimit() != 0 && g.getLevelLimit() > MyApplication.instance.getUserData().getLevel()) {
            //不满足等级
            new UpdateLevelDialog(context).show();
            // The level check runs before the coin check, so an under-levelled user sees the level
            // dialog even if they lack coins.
            return;
        }

        int giftPrice = g.giftPrice;
        int count1 = g.freeNum;
        // Free units are subtracted only for this balance check; for example, count 17, freeNum 2
        // and price 10 need 150 coins.
        int totalPrice = (count - count1) * giftPrice;
        //验证金币
        if (totalPrice > MyApplication.instance.getUserDataBean().getGold()) {
            // If the balance is too low, the top-up screen opens from the application context,
            // which requires FLAG_ACTIVITY_NEW_TASK, and nothing is sent.
            Intent intent =new Intent(MyApplication.instance, TopUpV2Activity.class);
            intent.putExtra("type", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.instance.startActivity(intent);
            return;
        }

        try {
            JSONObject object = new JSONObject();
            // Gift types 1000 and 1001 are sent as type 2, and any other type is passed through
            // unchanged.
            if (giftType == 1001 || giftType == 1000) {
                object.put("type", 2);
            } else {
                object.put("type", giftType);
            }
            // groupId is included only for type 8, and it comes from setGroupId.
            if (giftType == 8) {
                object.put("groupId", groupId);
            }

            object.put("userIdTo", userIdTo);
            // The gold field is the full count times the price, with no free units subtracted: 170
            // for 17 gifts at price 10.
            object.put("gold", count * g.giftPrice);
            object.put("count", count);
            object.put("giftId", g.giftId);

            // chatId and recordId are omitted when they are 0.
            if (chatId != 0) {
                object.put("chatId", chatId);
            }
            if (recordId != 0) {
                object.put("recordId", recordId);
            }

            // The dialog is created lazily on first use and shared with askForGift; failures while
            // showing it are ignored so the request still goes out.
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.showDialog();
            } catch (Exception e) {

            }
            request.requestInterface(object, 7001, new ApiCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    hideLoading();
                    ToastHelper.showLongToast(error);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    hideLoading();
                    // The server's balance overwrites the cached one, and the label reads it back
                    // from the cache.
                    int gold = result.optInt("userGold");
                    //修改金币值
                    MyApplication.instance.getUserDataBean().setGold(gold);

                    coinText.setText("" + MyApplication.instance.getUserDataBean().getGold());

                    //从后台返回 并更新
                    int freeNum = result.optInt("freeNum");
                    // The server's freeNum, rate and reward are written back into the gift object,
                    // so the next cost check for this gift uses the new freeNum.
                    g.freeNum = freeNum;
                    int rate = result.optInt("rate");
                    g.setRate(rate);
                    int rewardGold = result.optInt("rewardGold");
                    g.setRewardGold(rewardGold);

                    // The cast requires the registered listener to be a GiftPopupWindow.
                    if (sendSuccessView != null) {
                        ((GiftPopupWindow) sendSuccessView).sendSuccess(g);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a gift request (code 7017) without the level or coin checks, using the key "userTo";
     * on success it reports the gift to the same listener.
     */
    public void askForGift(final GiftBeanV2 g) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", 14);
            object.put("userTo", userIdTo);
            object.put("count", count);
            object.put("giftId", g.giftId);
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.showDialog();
            } catch (Exception e) {

            }
            request.requestInterface(object, 7017, new ApiCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    hideLoading();
                    ToastHelper.showLongToast(error);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    hideLoading();
                    if (sendSuccessView == null) {
                        return;
                    }
                    ((GiftPopupWindow) sendSuccessView).sendSuccess(g);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Safe to call before any dialog exists; errors while hiding are ignored.
     */
    public void hideLoading() {
        try {
            if (loadingDialog == null) return;
            loadingDialog.hideDialog();
        } catch (Exception e) {

        }
    }


    /**
     * Must run before the layout is used, because it stores the context used for all views and
     * dialogs and then starts the catalogue load.
     */
    public void setup(final Context context, View anchorView, final int giftType, final int userIdTo,
                      final int chatId, final int recordId) {
        this.anchorView = anchorView;
        this.context = context;
        this.giftType = giftType;
        this.userIdTo = userIdTo;
        this.chatId = chatId;
        this.recordId = recordId;

        // Type 14 puts the layout in ask mode: the icon changes here, and onClick calls
        // askForGift.
        if (giftType == 14) {
            giftIcon.setImageResource(R.drawable.gift_ask_for);
        }

        getGiftData();

    }

    /**
     * Multi-recipient variant: userIdTo is not set here and keeps its current value until a user
     * is picked in the horizontal recipient row.
     */
    public void setupMultiplayer(final Context context, View anchorView, final int giftType,
                                 final int chatId, final int recordId, final List<VideoLiveInfoBean.MultiplayerList> multiplayerList) {
        this.anchorView = anchorView;
        this.context = context;
        this.giftType = giftType;
        this.chatId = chatId;
        this.recordId = recordId;
        this.multiplayerList = multiplayerList;

        if (giftType == 14) {
            giftIcon.setImageResource(R.drawable.gift_ask_for);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_sendUser);
        GiftSendUserAdapter giftSendUserAdapter = new GiftSendUserAdapter(multiplayerList, new GiftSendUserAdapter.GiftUserSelectListener() {
            @Override
            public void onUserSelected(int userId) {
                GiftsLayout.this.userIdTo = userId;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(giftSendUserAdapter);

        getGiftData();
    }


    /**
     * Each time the layout is shown, the coin label is re-read from the cached user data.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            try {
                coinText.setText(String.valueOf(MyApplication.instance.getUserDataBean().getGold()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_gift:
                if (selectedGift == null) {
                    return;
                }
                // Type 14 asks for the gift; every other type sends it.
                if (giftType == 14) { //求礼物
                    askForGift(selectedGift);
                } else {
                    sendGift(selectedGift);
                }
                break;
        }
    }


    /**
     * Only used by sendGift when giftType is 8.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Listener base that carries a reference to the enclosing layout for the page item callbacks.
     */
    public abstract class PageGiftListener implements GiftViewPageItemLayout.OnGiftListener {
        public final GiftsLayout giftsLayout = GiftsLayout.this;
    }

    /**
     * Receives success callbacks from sendGift and askForGift; it must be a GiftPopupWindow for
     * those callbacks to work.
     */
    public void setSendGiftSuccessV2View(GiftSuccessListener giftSendSuccessView) {
        this.sendSuccessView = giftSendSuccessView;
    }

}
