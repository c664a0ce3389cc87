/*
 * Turns a recharge configuration response into state on a RechargeDialog and decides how its gold
 * packages and payment methods are shown. It parses the packages, picks the payment IDs listed for
 * the user's nation, and copies the matching payment settings into payInfoMap. It then builds the
 * method list and either sets up from cached store products, hands off to ProductLoader to fetch
 * them, or shows payment methods alone. JSON errors are swallowed and the rest still runs.
 */
package app.dialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayCountryListBean;
import com.gartevia.show.bean.PayMethodBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.BillingManager;
import app.net.ApiCallback;
import app.util.AppUtils;
import app.util.LogUtil;

public class RechargeDataCallback implements ApiCallback {
    public final RechargeDialog dialog;

    public RechargeDataCallback(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JSONArray goldArray = response.getJSONArray("goldList");
            dialog.goldList = new Gson().fromJson(
                    goldArray.toString(),
                    new TypeToken<List<GoldListBean>>() {

                    }.getType());
            // With sourceType 1, only the first six packages are kept: a list of 10 becomes 6, and
            // a list of 4 stays 4.
            if (dialog.sourceType == 1) {
                dialog.goldList = dialog.goldList.subList(0, Math.min(6, dialog.goldList.size()));
            }
            JSONArray payListArray = response.getJSONArray("payCountryList");
            List<PayCountryListBean> payCountries = new Gson().fromJson(
                    payListArray.toString(),
                    new TypeToken<List<PayCountryListBean>>() {

                    }.getType());
            String localePaylist = "";
            // There is no break, so when several entries match the nation, the last match's
            // payList wins.
            for (PayCountryListBean bean : payCountries) {
                if (bean.getCountryId() == MyApplication.instance.getUserDataBean().getNationId()) {
                    localePaylist = bean.getPayList();
                }
            }
            // Falls back to the first country's list; an empty payCountryList throws
            // IndexOutOfBoundsException here, which the JSONException catch does not handle.
            if (TextUtils.isEmpty(localePaylist)) {
                localePaylist = payCountries.get(0).getPayList();
            }

            JSONObject payWayList = response.getJSONObject("payWayList");
            Map payMapStr = (Map) JSON.parse(payWayList.toString());
            // localePaylist is comma-separated, such as "3,7"; each ID is looked up among the
            // payWayList keys. IDs missing from payWayList add nothing, and matching IDs are added
            // in list order.
            String[] payIds = localePaylist.split(",");
            for (int i = 0; i < payIds.length; i++) {
                Iterator<String> iterator = payMapStr.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (next.equals(payIds[i])) {
                        dialog.payInfoMap.put(next, (com.alibaba.fastjson.JSONObject) payMapStr.get(next));
                    }
                }
            }
        } catch (JSONException e) {

        }
        // Runs even if parsing threw, using whatever payInfoMap already holds; the
        // channel-filtered methods come first, then the generic filter's.
        ArrayList<PayMethodBean> payMethodList = new ArrayList<>();
        payMethodList.addAll(AppUtils.filterPayMethodsByChannel(dialog.context2, dialog.payInfoMap));
        payMethodList.addAll(AppUtils.filterPayMethods(dialog.payInfoMap));
        // The first package becomes the default selection, so an empty package list throws here.
        dialog.goldBean = dialog.goldList.get(0);
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            final List<GoldListBean> goldList = dialog.goldList;
            // When billing is not connected, cached products of type 1 are used if present;
            // otherwise only payment methods are shown.
            if (!BillingManager.getInstance().isReady()) {
                LogUtil.log(BillingManager.TAG, "未连接到Google,直接取缓存数据");
                if (!BillingManager.getInstance().isProductCacheEmpty(1)) {
                    dialog.setupGoldList(goldList, BillingManager.getInstance().getCachedGoldProducts(), payMethodList);
                } else {
                    dialog.setupPayMethods(payMethodList);
                }
            } else {
                // When connected, the cache is used only if it is non-empty and not expired under
                // the gold version key; otherwise products are requested again.
                if (!BillingManager.getInstance().isProductCacheEmpty(1) && !BillingManager.getInstance().isCacheExpired("SAVE_GOLD_VERSION")) {
                    dialog.setupGoldList(goldList, BillingManager.getInstance().getCachedGoldProducts(), payMethodList);
                } else {
                    LogUtil.log(BillingManager.TAG, "未缓存google充值商品数据或者需要更新商品数据,开始缓存");
                    // Product IDs are each package's pairPayId in goldList order, passed to
                    // ProductLoader with the method list and packages so it can finish the setup.
                    ArrayList<String> pairPayIdList = new ArrayList<>();
                    for (GoldListBean gold : goldList) {
                        pairPayIdList.add(String.valueOf(gold.getPairPayId()));
                    }
                    BillingManager.getInstance().init(dialog.activity, new ProductLoader(dialog,
                            pairPayIdList,
                            payMethodList,
                            goldList));
                }
            }
        } else {
            dialog.setupPayMethods(payMethodList);
        }
        // Stored after the setup branch; a missing turntableSwitch key yields 0.
        dialog.selectedPayId = response.optInt("turntableSwitch", 0);
    }

    /**
     * Errors leave the dialog's lists and selection unchanged.
     */
    @Override
    public void onError(int code, String message) {

    }
}
