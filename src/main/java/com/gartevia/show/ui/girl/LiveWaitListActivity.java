/*
 * Shows a statistics list in one of two modes chosen by the "type" Intent extra: 1, the default,
 * for Live, and any other value for Party Room. initParams sets up the RecyclerView, the back
 * button and a default title. initListener then retitles the screen and sends a request with
 * statisticsType 2, to endpoint 6105 for Live or 6125 for Party Room. The matching callback
 * receives this activity and its public recyclerView.
 */
package com.gartevia.show.ui.girl;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.net.ApiClient;
import app.girl.FinishClick;
import app.girl.PartyRoomStatsCallback;
import app.girl.WaitListStatsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveWaitListActivity extends BaseActivity {
    public static final int TYPE_NONE=0;
    public RecyclerView recyclerView;

    @Override
    public void initView() {


    }

    @Override
    public void initParams() {
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.iv_back).setOnClickListener(new FinishClick(this));
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.wait_list));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initListener() {
        TextView tv_title = findViewById(R.id.tv_title);
        // A missing extra gives 1, so the Live request is sent; for example type 2 or 0 selects
        // Party Room.
        int type = getIntent().getIntExtra("type", 1);
        if (type==1){
            tv_title.setText("Live");
            JSONObject data = new JSONObject();
            try {
                data.put("statisticsType", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading indicator is shown before the request; the callback that receives this
            // activity is left to handle the response.
            showLoading();
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(data, 6105,new WaitListStatsCallback(this));
        }else {
            tv_title.setText("Party Room");
            JSONObject data = new JSONObject();
            try {
                data.put("statisticsType", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            ApiClient apiClient = new ApiClient();
            apiClient.requestInterface(data, 6125,new PartyRoomStatsCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_wait_list;
    }
}
