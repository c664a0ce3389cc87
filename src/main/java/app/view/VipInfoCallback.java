/*
 * Declares view hooks for VIP info: the VIP and function lists with the remaining time and a map
 * of data, plus a payment success signal.
 */
package app.view;

import com.alibaba.fastjson.JSONObject;
import com.gartevia.show.bean.VIPListBeanV2;
import com.gartevia.show.bean.VipFunctionBean;

import java.util.List;
import java.util.Map;

import app.mvp.ActivityView;

/** MVP callback for VIP info data. */
public interface VipInfoCallback extends ActivityView {
    /**
     * remainingSeconds is a long count of seconds, and the dataMap values are fastjson
     * JSONObjects.
     */
    void onVipInfoLoaded(List<VIPListBeanV2> vipList, List<VipFunctionBean> functionList,
                         long remainingSeconds, Map<String, JSONObject> dataMap);
    void onPaySuccess();
}
