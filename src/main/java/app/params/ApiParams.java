package app.params;

import android.content.Context;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.UserData;

import app.net.CryptoUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 接口请求参数：拼接请求体（请求码 cmd、会话字段 userId/token、业务参数 data），组帧，签名。
 * 帧格式：[int 校验和][int JSON 长度][UTF-8 JSON][补齐到 16 字节的填充，至少 1 字节]
 */
public class ApiParams {

    //拼接请求体，出错时返回空串
    public static String buildParams(JSONObject params, int requestCode, Context context) {
        try {
            JSONObject body = new JSONObject();
            body.put("cmd", requestCode);
            UserData userData = MyApplication.instance == null ? null : MyApplication.instance.userData;
            if (userData != null && userData.getUserData() != null) {
                body.put("userId", userData.getUserData().getUserId());
                body.put("token", userData.getToken());
            }
            body.put("data", params == null ? new JSONObject() : params);
            return body.toString();
        } catch (Exception e) {
            return "";
        }
    }

    //组帧（明文），随后由 CryptoUtils.encrypt 原地加密
    public static byte[] toBytes(String json) {
        byte[] content = json.getBytes(StandardCharsets.UTF_8);
        int length = 8 + content.length + 1;
        length = (length + 15) / 16 * 16;
        byte[] frame = new byte[length];
        writeInt(frame, 0, CryptoUtils.checksum(content, 0, content.length));
        writeInt(frame, 4, content.length);
        System.arraycopy(content, 0, frame, 8, content.length);
        return frame;
    }

    //Ws-Si 签名
    public static String sign(String json) {
        return CryptoUtils.md5(json);
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
