/*
 * Network callback that fills one gift page. On success it reads the "giftList" string from the
 * JSON, parses it with Gson into GiftBeanV2 items, and passes them with the layout to
 * populateGifts. On error it shows the server message in a long toast.
 */
package app.gift2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.GiftBeanV2;
import com.gartevia.show.ui.gift.GiftViewPageItemLayout;

import app.net.ApiCallback;
import app.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class GiftListCallback implements ApiCallback {
    public final GiftViewPageItemLayout layout;

    public GiftListCallback(GiftViewPageItemLayout Layout) {
        layout = Layout;
    }

    @Override
    public void onError(int code, String errMsg) {
        ToastHelper.showLongToast(errMsg);
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A missing "giftList" key or malformed JSON is caught and only printed, so populateGifts
        // is not called.
        try {
            // 解析礼物数据
            Type type = new TypeToken<List<GiftBeanV2>>() {
            }.getType();
            Gson                  gson    = new Gson();
            // The TypeToken supplies the generic List element type, which a plain class literal
            // cannot carry.
            List<GiftBeanV2>      results = gson.fromJson(json.getString("giftList"), type);

            // 填入数据
            GiftViewPageItemLayout.populateGifts(layout, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
