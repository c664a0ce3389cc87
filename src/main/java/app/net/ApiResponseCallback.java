/*
 * Decodes the encrypted reply to ApiClient.sendEncrypted and reports it to an ApiCallback.
 * convertResponse buffers the body; onSuccess decrypts it with the key chosen by requestCode,
 * checks the length and checksum frame, parses the JSON, and maps code 100 to onSuccess and any
 * other code to onError. Transport failures reach onError as code 0 with a toast.
 */
package app.net;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.gartevia.show.base.MyApplication;

import app.util.LogUtil;
import app.util.ToastHelper;

import okhttp3.Response;

import org.json.JSONObject;

public class ApiResponseCallback implements Callback<byte[]> {
    public final int requestCode;
    public final ApiCallback apiCallback;
    /**
     * Keeps only requestCode and the callback; requestCode picks the key, the silent codes and
     * whether isLoggedIn is set.
     */
    public ApiResponseCallback(ApiClient apiClient, int requestCode, ApiCallback callback) {
        this.requestCode = requestCode;
        this.apiCallback = callback;
    }

    @Override
    public byte[] convertResponse(Response response) throws Throwable {
        byte[] bytes = response.body().bytes();
        response.close();
        return bytes;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<byte[]> response) {

        byte[] resultBytes = response.body();
        try {
            // A null MyApplication.keySecret makes getBytes throw here, which the catch reports as
            // code 0.
            String decryptionKey = requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keySecret;
            if (!CryptoUtils.decrypt(resultBytes, 0, resultBytes.length, decryptionKey.getBytes())) {
                LogUtil.log("OkNetWork", "解密失败1====" + requestCode);
                apiCallback.onError(-1, "数据解密异常1");
                ToastHelper.showShortToast("Request failed");
                return;
            }

            // Checksum at offset 0, length at 4, JSON from 8; in a 40-byte frame a length of 32
            // fails, since it must be under 32.
            int jsonLength = CryptoUtils.readInt(resultBytes, 4);
            if (jsonLength >= resultBytes.length - 8) {
                LogUtil.log("OkNetWork", "解密失败2====" + requestCode);
                apiCallback.onError(-1, "数据解密异常2");
                ToastHelper.showShortToast("Request failed");
                return;
            }

            int checksum = CryptoUtils.readInt(resultBytes, 0);
            if (CryptoUtils.checksum(resultBytes, 8, jsonLength) != checksum) {
                LogUtil.log("OkNetWork", "解密失败3====" + requestCode);
                apiCallback.onError(-1, "数据解密异常3");
                ToastHelper.showShortToast("Request failed");
                return;
            }

            String jsonString = new String(resultBytes, 8, jsonLength, "UTF-8");

            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.optInt("code", 0);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject == null) {
                dataObject = new JSONObject();
            }

            if (code != 100) {
                // -6043 passes data as an integer string instead of msg, then toasts msg.
                if (code == -6043) {
                    apiCallback.onError(code, String.valueOf(jsonObject.optInt("data")));
                    ToastHelper.showShortToast(jsonObject.optString("msg"));
                } else {
                    // Only 8003 and 8008 fail silently here; 6013 and 6040, which
                    // ApiClient.sendRequest keeps silent, do show a toast on this path.
                    if ((requestCode==8003)||(requestCode==8008)){
                        //这些请求失败时不弹提示
                        apiCallback.onError(code, jsonObject.optString("msg"));
                    }else {
                        ToastHelper.showShortToast(jsonObject.optString("msg"));
                        apiCallback.onError(code, jsonObject.optString("msg"));
                    }

                }
            } else {
                // Success for 1001, 1003, 1018 or 1019 sets isLoggedIn before the callback runs.
                if (requestCode==1003||requestCode==1019||requestCode==1001||requestCode==1018){
                    MyApplication.isLoggedIn=true;
                }
                apiCallback.onSuccess(dataObject);
            }


        } catch (Exception e) {
            // Exceptions from decoding, parsing or the caller's own callbacks all land here as
            // code 0.
            LogUtil.log("OkNetWork", "解析异常====" + requestCode);
            ToastHelper.showShortToast("Request failed");
            apiCallback.onError(0, "解析异常");
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<byte[]> response) {
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<byte[]> response) {
        ToastHelper.showShortToast("Request failed");
        apiCallback.onError(0, "请求失败");
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onStart(Request<byte[], ? extends Request> request) {
    }

}
