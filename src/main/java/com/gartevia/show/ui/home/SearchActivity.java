/*
 * Searches for a user by the text typed in the box and lists recommended users below. initListener
 * requests the recommended list through SearchRecommendCallback. Both the editor action and the
 * search button lead to searchUser, whose response fills the result card with nickname, avatar,
 * follow button and level badge. onResume hides the card, or drops one recommended entry, when S0
 * returns true for that user's id.
 */
package com.gartevia.show.ui.home;

import app.util.AppUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserInfo;

import app.home.listeners.SearchEditorActionListener;
import app.home.listeners.SearchRecommendCallback;
import app.home.listeners.SearchSubmitClickListener;
import app.home.listeners.SearchUserClickListener;
import app.home.listeners.SearchWatchClickListener;
import app.live.photo.UserSearchAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: SearchActivity <br/>
 * Function: 搜索. <br/>
 */
public class SearchActivity extends BaseActivity {

    public TextView tvNick;
    public TextView tvAttention;
    public ImageView imgHead;
    public RecyclerView rvRecommend;
    public RelativeLayout layoutSearch;
    /**
     * onResume returns early while this is still null.
     */
    public UserSearchAdapter searchAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * The last search result, kept so onResume can check it again.
     */
    public UserInfo searchedUser;

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        initBackButton();
        rvRecommend = findViewById(R.id.rv);
        tvNick = findViewById(R.id.tv_nick);
        tvAttention = findViewById(R.id.tv_follow);
        imgHead = findViewById(R.id.iv_headImg);
        EditText editText = findViewById(R.id.edit_id);
        layoutSearch = findViewById(R.id.include_search);

        rvRecommend.setLayoutManager(new LinearLayoutManager(context));
        // The keyboard action and the search button get the same EditText.
        editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText));
        tvAttention.setOnClickListener(new SearchWatchClickListener(this));
        findViewById(R.id.tv_search).setOnClickListener(new SearchSubmitClickListener(this, editText));
    }

    @Override
    public void initListener() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authType", MyApplication.instance.getUserDataBean().getIsAuth());
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", 1);
            // Uses the same first-page, 10-item body as the random-match user request, sent to
            // interface 6115.
            new ApiClient().requestInterface(jsonObject, 6115, new SearchRecommendCallback(this));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public int searchedUserId;
    public final void searchUser(String userID) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The typed text is sent as the condition.
            jsonObject.put("condition", userID);
            showLoading();



            new ApiClient().requestInterface(jsonObject, 3015, new ApiCallback() {
                @Override
                public void onError(int errCode, String errMsg) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    dismissLoading();
                    // userData is parsed into UserInfo. A userId of 0 hides the card and returns,
                    // and searchedUserId keeps its previous value.
                    searchedUser = new Gson().fromJson(response.optJSONObject("userData").toString(), UserInfo.class);
                    if (searchedUser.getUserId() == 0) {
                        layoutSearch.setVisibility(View.INVISIBLE);
                        return;
                    }
                    layoutSearch.setVisibility(View.VISIBLE);
                    tvNick.setText(searchedUser.getNick());
                    ImageLoader.getInstance().loadCircleImage(context, imgHead, searchedUser.getHeadImage());
                    // The follow button shows only when getIsWatch() is 2, and the level view only
                    // when status is 2.
                    tvAttention.setVisibility(searchedUser.getIsWatch() == 2 ? View.VISIBLE : View.GONE);
                    searchedUserId = searchedUser.getUserId();
                    int status = searchedUser.getStatus();
                    findViewById(R.id.tv_userLevel).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                    // The head area's listener receives this result's status.
                    findViewById(R.id.rl_head).setOnClickListener(new SearchUserClickListener(SearchActivity.this, status));

                }
            });
        } catch (JSONException Exception) {
            Exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A result whose id makes S0 return true is hidden again when the screen returns.
        if (searchedUser != null && layoutSearch != null && AppUtils.isBlacklisted(String.valueOf(searchedUser.getUserId()))) {
            layoutSearch.setVisibility(View.INVISIBLE);
        }

        if (searchAdapter==null)return;
        if (TextUtils.isEmpty(searchAdapter.users.toString())) {
            return;
        }
        try {
            // The first entry whose userId makes S0 return true is removed and the scan stops. A
            // JSONException is rethrown as a RuntimeException.
            for (int i = 0; i < searchAdapter.users.length(); i++) {
                final JSONObject jsonObject = searchAdapter.users.getJSONObject(i);
                final int anInt = jsonObject.optInt("userId");
                if (AppUtils.isBlacklisted(String.valueOf(anInt))) {
                    searchAdapter.users.remove(i);
                    searchAdapter.notifyDataSetChanged();

                    return;
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
