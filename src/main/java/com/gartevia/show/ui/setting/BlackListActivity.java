/*
 * Lists blocked users from local storage only, with no network request. A JSON object saved under
 * BLACK_LIST in a file named after the current user's id is parsed with fastjson. Each value is
 * converted to a BlackListBean with Gson, and the list is handed to BlackListAdapter once in
 * initParams.
 */
package com.gartevia.show.ui.setting;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.BlackListBean;

import app.invite.ui.BlackListAdapter;
import app.invite.ui.BlackListCloseListener;
import app.util.SpUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class BlackListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initParams() {
        ((TextView) findViewById(R.id.tv_title)).setText("Block");
        findViewById(R.id.iv_back).setOnClickListener(new BlackListCloseListener(this));
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        ArrayList<BlackListBean> blackListBeans = new ArrayList<>();

        // The file name is the current user's id, so each account keeps its own list; the ""
        // default means nothing is stored yet.
        String blackJsonMapStr = (String) SpUtil.getFromFile(String.valueOf(MyApplication.instance.getUserDataBean().getUserId()), "BLACK_LIST", "");

        if (!TextUtils.isEmpty(blackJsonMapStr)) {
            // The map keys are only iterated over; each key's value carries the entry's data.
            Map<String,Object> blackListMap = JSON.parseObject(blackJsonMapStr);
            Set<String> blackKeys = blackListMap.keySet();
            for (String key : blackKeys) {
                // Every stored value is cast to a fastjson JSONObject, so each entry must have
                // been saved as a JSON object.
                JSONObject valueJson = (JSONObject) blackListMap.get(key);
                BlackListBean blackListBean = new Gson().fromJson(valueJson.toString(), BlackListBean.class);
                blackListBeans.add(blackListBean);
            }
        }

        recyclerView.setAdapter(new BlackListAdapter(blackListBeans));
    }

    @Override
    public void initListener() {

    }

}
