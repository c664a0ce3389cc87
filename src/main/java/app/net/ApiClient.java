/*
 * Sends the app's API calls and file uploads through OkGo as encrypted, signed bodies, then
 * decrypts and checks each reply before handing it to an ApiCallback. The thin public methods only
 * choose a URL under the ApiHost base and fall into sendRequest, sendEncrypted or uploadFile. Each
 * of those builds a parameter string with ApiParams, signs it, encrypts its bytes, and posts them
 * with the signature in Ws-Si and a key id in Ws-Ki. Request code 1000 uses the fixed key literal
 * for both key and id; every other code uses MyApplication.keySecret and keyId, so those must be
 * set first.
 */
package app.net;

import android.text.TextUtils;
import android.util.Base64;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.params.ApiParams;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastHelper;

import java.io.File;

import okhttp3.Response;

import org.json.JSONObject;

public class ApiClient {

    public DownloadTask downloadTask;


    //聊天图片上传
    public void uploadChatImage(String imagePath, JSONObject jsonObject, int requestCode,ApiCallback callback) {
        // The three upload methods differ only in the last path segment; each passes its JSON,
        // request code, callback and local file path straight to uploadFile.
        uploadFile(ApiHost.of("https://app.example") + "/upload/v1/a19/" + "chatTmpImg", jsonObject, imagePath, requestCode, callback);

    }

    //用户头像上传
    public void uploadUserHead(String imagePath, JSONObject jsonObject, int requestCode, ApiCallback callback) {
        uploadFile(ApiHost.of("https://app.example") + "/upload/v1/a19/" + "userHeadImg", jsonObject, imagePath, requestCode, callback);

    }

    //用户日志文件上传
    public void uploadUserLog(String logFilePath, JSONObject jsonObject, int requestCode, ApiCallback callback) {
        uploadFile(ApiHost.of("https://app.example") + "/upload/v1/a19/" + "userLogFile", jsonObject, logFilePath, requestCode, callback);

    }

    //常规接口调用
    public void requestInterface(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        // Every general call shares this one endpoint; requestCode, passed on to
        // ApiParams.buildParams, decides the body and also the key choice and reply handling
        // below.
        sendRequest(ApiHost.of("https://app.example") + "/api/v1/a19/" + "interface", jsonObject, requestCode, callback);
    }

    //常规接口调用的其他调用名
    public void request(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        // request, post, postRequest, eventPost and updateUserInfo all forward unchanged to
        // requestInterface, so they share its URL and handling.
        requestInterface(jsonObject, requestCode, callback);
    }

    public void post(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        requestInterface(jsonObject, requestCode, callback);
    }

    public void postRequest(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        requestInterface(jsonObject, requestCode, callback);
    }

    public void eventPost(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        requestInterface(jsonObject, requestCode, callback);
    }

    /**
     * Despite its name, this goes to the same general endpoint; what it updates depends only on
     * jsonObject and requestCode.
     */
    public void updateUserInfo(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        requestInterface(jsonObject, requestCode, callback);
    }

    //常规接口调用，返回结果交由ApiResponseCallback处理
    public void sendEncrypted(JSONObject jsonObject, int requestCode, ApiCallback callback) {
        // Same pipeline as sendRequest, except that jsonObject goes to buildParams as given, with
        // no empty-object substitution, and the reply is decoded by ApiResponseCallback, which
        // mutes toasts only for 8003 and 8008.
        String URL=ApiHost.of("https://app.example") + "/api/v1/a19/" + "interface";
        if (!AppUtils.isNetworkAvailable(MyApplication.instance)) {
            String data = MyApplication.instance.getString(R.string.network_connection);
            callback.onError(0, data);
            return;
        }

        // An empty string from buildParams counts as a build failure: a toast, code -1, and no
        // request is sent.
        String  jsonBigin  = ApiParams.buildParams(jsonObject,requestCode,MyApplication.instance);
        if (TextUtils.isEmpty(jsonBigin)) {
            ToastHelper.showShortToast("Request failed");
            callback.onError(-1, "参数拼接错误");
            return;
        }
        byte[] encryptedBytes = ApiParams.toBytes(jsonBigin);
        // Ws-Si carries a signature of the plaintext parameter string, not of the encrypted bytes
        // that are uploaded.
        String sgin = ApiParams.sign(jsonBigin);

        // encrypt reports failure by returning false; the same array is uploaded afterwards, so
        // its output has to end up in encryptedBytes. Code 1000 encrypts with the fixed literal's
        // bytes, all others with the session secret.
        if (!CryptoUtils.encrypt(encryptedBytes, 0, encryptedBytes.length, requestCode == 1000 ? "YOUR_FIXED_KEY16".getBytes() : MyApplication.keySecret.getBytes())) {
            ToastHelper.showShortToast("Request failed");
            callback.onError(-1, "数据加密异常");
            return;
        }

        // Only code 1000 gets a fixed userId and a random rand in the query: (int)((r*9+1)*100000)
        // for r in [0,1) lies in 100000 to 999999, e.g. r = 0.5 gives 550000. Tagging with
        // requestCode lets OkGo cancel the request by that tag.
        PostRequest<byte[]> postRequest = OkGo.<byte[]>post(requestCode==1000?URL+"?userId=1234567&rand="+(int)((Math.random()*9+1)*100000):URL).tag(requestCode);
        // Ws-Ki names the key used above: the fixed literal for code 1000, otherwise
        // MyApplication.keyId, so key and id must belong together.
        postRequest.headers("Content-Type", "text/plain")
                .headers("Ws-Si", sgin)
                .headers("Ws-Ki", requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keyId)
                .upBytes(encryptedBytes)
                .execute(new ApiResponseCallback(this, requestCode, callback));

    }

    /**
     * Core pipeline for general calls, with its own inline reply handling. Error codes reaching
     * the callback: 0 for no network, transport failure or any exception while decoding; -1 for a
     * build, encryption or decryption failure; otherwise the server's own code.
     */
    public final void sendRequest(String url, JSONObject jsonObject, int requestCode, ApiCallback callback) {

        // Fails before any encryption or request, with code 0 and the localized no-network text.
        if (!AppUtils.isNetworkAvailable(MyApplication.instance)) {
            String data = MyApplication.instance.getString(R.string.network_connection);
            callback.onError(0, data);
            return;
        }

        // A null jsonObject becomes an empty object, so buildParams always gets an object; only
        // the log line differs.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
            LogUtil.log("OkNetWork", "发起请求====" + requestCode + "请求参数为空");
        } else {
            LogUtil.log("OkNetWork", "发起请求====" + requestCode + "请求参数" + jsonObject.toString());
        }

        String  jsonBigin  = ApiParams.buildParams(jsonObject,requestCode,MyApplication.instance);

        if (TextUtils.isEmpty(jsonBigin)) {
            LogUtil.log("OkNetWork", "参数拼接错误====" + requestCode);
            ToastHelper.showShortToast("Request failed");
            callback.onError(-1, "参数拼接错误");
            return;
        }
        byte[] encryptedBytes = ApiParams.toBytes(jsonBigin);
        String sgin = ApiParams.sign(jsonBigin);

        if (!CryptoUtils.encrypt(encryptedBytes, 0, encryptedBytes.length, requestCode == 1000 ? "YOUR_FIXED_KEY16".getBytes() : MyApplication.keySecret.getBytes())) {
            LogUtil.log("OkNetWork", "加密失败====" + requestCode);
            ToastHelper.showShortToast("Request failed");
            callback.onError(-1, "数据加密异常");
            return;
        }

        PostRequest<byte[]> postRequest = OkGo.<byte[]>post(requestCode==1000?url+"?userId=1234567&rand="+(int)((Math.random()*9+1)*100000):url).tag(requestCode);
        postRequest.headers("Content-Type", "text/plain")
                .headers("Ws-Si", sgin)
                .headers("Ws-Ki", requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keyId)
                .upBytes(encryptedBytes)
                .execute(new Callback<byte[]>() {

                    @Override
                    public byte[] convertResponse(Response response) throws Throwable {
                        // Buffers the whole body and closes the response; these bytes are what
                        // onSuccess decrypts.
                        byte[] bytes = response.body().bytes();
                        response.close();
                        return bytes;
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<byte[]> response) {

                        byte[] resultBytes = response.body();
                        LogUtil.log("OkNetWork", "请求成功===="+requestCode);
                        try {
                            // The reply key follows the same rule as the request key: the fixed
                            // literal for 1000, keySecret otherwise.
                            String decryptionKey = requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keySecret;
                            // The checks below read resultBytes after this call, so they work on
                            // whatever decrypt leaves in that array.
                            if (!CryptoUtils.decrypt(resultBytes, 0, resultBytes.length, decryptionKey.getBytes())) {
                                LogUtil.log("OkNetWork", "解密失败1====" + requestCode);
                                callback.onError(-1, "数据解密异常1");
                                ToastHelper.showShortToast("Request failed");
                                return;
                            }

                            // Decrypted frame: an int checksum at offset 0, an int JSON length at
                            // offset 4, and the JSON from offset 8. The length must be strictly
                            // below the size minus 8: in a 40-byte frame, 31 passes and 32 fails.
                            // A negative length passes this test but makes new String throw,
                            // landing in the catch.
                            int jsonLength = CryptoUtils.readInt(resultBytes, 4);
                            if (jsonLength >= resultBytes.length - 8) {
                                LogUtil.log("OkNetWork", "解密失败2====" + requestCode);
                                callback.onError(-1, "数据解密异常2");
                                ToastHelper.showShortToast("Request failed");
                                return;
                            }

                            int checksum = CryptoUtils.readInt(resultBytes, 0);
                            // The checksum covers only the jsonLength bytes of JSON starting at
                            // offset 8; any bytes after them are not checked.
                            if (CryptoUtils.checksum(resultBytes, 8, jsonLength) != checksum) {
                                LogUtil.log("OkNetWork", "解密失败3====" + requestCode);
                                callback.onError(-1, "数据解密异常3");
                                ToastHelper.showShortToast("Request failed");
                                return;
                            }

                            String jsonString = new String(resultBytes, 8, jsonLength, "UTF-8");
                            LogUtil.log("OkNetWork", "解密成功===" + requestCode);
                            LogUtil.log("OkNetWork", "返回数据=====" + jsonString);

                            JSONObject jsonObject = new JSONObject(jsonString);
                            // A missing code reads as 0 and so counts as a failure; a missing or
                            // non-object data becomes an empty object, so onSuccess never receives
                            // null.
                            int code = jsonObject.optInt("code", 0);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (dataObject == null) {
                                dataObject = new JSONObject();
                            }

                            if (code != 100) {
                                // For -6043 the callback gets the data field as an integer string
                                // in place of msg (0 when it is missing or not a number), and msg
                                // is toasted after the callback.
                                if (code == -6043) {
                                    callback.onError(code, String.valueOf(jsonObject.optInt("data")));
                                    ToastHelper.showShortToast(jsonObject.optString("msg"));
                                } else {
                                    // Both silent branches behave the same, so adding a code to
                                    // either mutes its toast; any other failing code toasts msg
                                    // before onError.
                                    if ((requestCode==6013) || (requestCode==6040)){//这些请求失败时不弹提示
                                        callback.onError(code, jsonObject.optString("msg"));
                                    } else if ((requestCode==8003)||(requestCode==8008)){
                                        //这些请求失败时不弹提示
                                        callback.onError(code, jsonObject.optString("msg"));
                                    }else {
                                        ToastHelper.showShortToast(jsonObject.optString("msg"));
                                        callback.onError(code, jsonObject.optString("msg"));
                                    }


                                }
                            } else {
                                // A success reply to 1001, 1003, 1018 or 1019 sets
                                // MyApplication.isLoggedIn to true before onSuccess runs, so the
                                // callback already sees it; nothing here sets it back to false.
                                if (requestCode==1003||requestCode==1019||requestCode==1001||requestCode==1018){
                                    MyApplication.isLoggedIn=true;
                                }
                                callback.onSuccess(dataObject);
                            }


                        } catch (Exception e) {
                            // The callback calls sit inside this try, so an exception thrown by
                            // the caller's own onSuccess or onError also ends here, reported again
                            // as code 0.
                            LogUtil.log("OkNetWork", "解析异常====" + requestCode);
                            ToastHelper.showShortToast("Request failed");
                            callback.onError(0, "解析异常");
                        }
                    }

                    // No cache, progress or lifecycle handling; the caller hears of failures only
                    // through onError.
                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<byte[]> response) {
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<byte[]> response) {
                        // Transport or HTTP failure: a toast and code 0 with a fixed message; no
                        // reply body is read.
                        ToastHelper.showShortToast("Request failed");
                        callback.onError(0, "请求失败");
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
                });
    }

    /**
     * Sends the encrypted parameters as a Base64 form field named data beside the file, where
     * sendRequest posts raw bytes. There is no network check and no request tag, and toasts appear
     * only for server codes other than 100.
     */
    public final void uploadFile(String url, JSONObject jsonObject, String localPath, int requestCode, ApiCallback callback) {
        LogUtil.log("OkNetWork", "发起请求====" + requestCode);

        String encodedBody = "";
        String sgin = "";

        try {
            String jsonBigin = ApiParams.buildParams(jsonObject, requestCode, MyApplication.instance);
            if (TextUtils.isEmpty(jsonBigin)) {
                callback.onError(-1, "参数拼接错误");
                return;
            }

            byte[] encryptedBytes = ApiParams.toBytes(jsonBigin);
            sgin = ApiParams.sign(jsonBigin);

            if (!CryptoUtils.encrypt(encryptedBytes, 0, encryptedBytes.length, requestCode == 1000 ? "YOUR_FIXED_KEY16".getBytes() : MyApplication.keySecret.getBytes())) {
                callback.onError(-1, "数据加密异常");
                return;
            }

            // NO_WRAP keeps the Base64 text on one line, so it fits in a single form field.
            encodedBody = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception ignored) {
        }

        // Any exception swallowed above leaves encodedBody empty, so it also surfaces here as -1
        // with the parameter-building message.
        if (TextUtils.isEmpty(encodedBody)) {
            callback.onError(-1, "参数拼接错误");
            return;
        }

        PostRequest<byte[]> postRequest = OkGo.post(url);
        postRequest.headers("Content-Type", "text/plain")
                .headers("Ws-Si", sgin)
                .headers("Ws-Ki", requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keyId)
                .params("data", encodedBody);

        // localPath must be non-null, since new File(null) throws NullPointerException outside any
        // try.
        File file = new File(localPath);
        postRequest.params("file", file).execute(new Callback<byte[]>() {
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
                    String decryptionKey = requestCode == 1000 ? "YOUR_FIXED_KEY16" : MyApplication.keySecret;
                    if (!CryptoUtils.decrypt(resultBytes, 0, resultBytes.length, decryptionKey.getBytes())) {
                        LogUtil.log("OkNetWork", "解密失败1====" + requestCode);
                        callback.onError(-1, "数据解密异常1");
                        return;
                    }

                    // Same frame checks as sendRequest: decrypt, then the length against the size
                    // minus 8, then the checksum over the JSON bytes from offset 8.
                    int jsonLength = CryptoUtils.readInt(resultBytes, 4);
                    if (jsonLength >= resultBytes.length - 8) {
                        LogUtil.log("OkNetWork", "解密失败2====" + requestCode);
                        callback.onError(-1, "数据解密异常2");
                        return;
                    }

                    int checksum = CryptoUtils.readInt(resultBytes, 0);
                    if (CryptoUtils.checksum(resultBytes, 8, jsonLength) != checksum) {
                        LogUtil.log("OkNetWork", "解密失败3====" + requestCode);
                        callback.onError(-1, "数据解密异常3");
                        return;
                    }

                    String jsonString = new String(resultBytes, 8, jsonLength, "UTF-8");
                    LogUtil.log("OkNetWork", "请求成功===" + requestCode);
                    LogUtil.log("OkNetWork", "返回数据=====" + jsonString);

                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.optInt("code", 0);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject == null) {
                        dataObject = new JSONObject();
                    }

                    // Every failing code toasts msg here; there are no silent codes, no -6043 case
                    // and no change to isLoggedIn.
                    if (code != 100) {
                        ToastHelper.showShortToast(jsonObject.optString("msg"));
                        callback.onError(code, jsonObject.optString("msg"));
                    } else {
                        callback.onSuccess(dataObject);
                    }
                } catch (Exception e) {
                    LogUtil.log("OkNetWork", "请求失败===解析异常");
                    callback.onError(0, "解析异常");
                }
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<byte[]> response) {
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<byte[]> response) {
                // Transport failure is logged and reported with code 0, without the toast that
                // sendRequest shows.
                LogUtil.log("OkNetWork", "请求失败===" + requestCode);
                callback.onError(0, "请求失败");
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
        });
    }
}
