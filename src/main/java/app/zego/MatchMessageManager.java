/*
 * Process-wide listener for Tencent IM group custom messages. It registers itself when constructed
 * and unregisters in release. Each custom payload is decoded as UTF-8 JSON, and only messages of
 * type 102 are handed to the current MatchListener. Those go out as the payload's "param" object.
 */
package app.zego;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogUtil;

public class MatchMessageManager extends V2TIMSimpleMsgListener {

    public static final String TAG = MatchMessageManager.class.getSimpleName();

    public static MatchMessageManager instance;

    public MatchListener listener;

    /**
     * Lazily creates the single instance with a check inside a class lock, so concurrent first
     * calls build only one listener.
     */
    public static MatchMessageManager getInstance(){
        if(instance== null){
            synchronized (MatchMessageManager.class){
                if (instance == null){
                    instance = new MatchMessageManager();
                }
            }
        }
        return instance;
    }
    public MatchMessageManager(){
        V2TIMManager.getInstance().addSimpleMsgListener(this);
    }

    /**
     * Clearing instance means the next getInstance builds a new object, which registers itself
     * with V2TIMManager again.
     */
    public void release(){
        V2TIMManager.getInstance().removeSimpleMsgListener(this);
        instance = null;
    }

    @Override
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
        super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
        try {
            String json = new String(customData,"UTF-8");
            LogUtil.log(TAG, "收到消息:"+json);

            // "param" is read before the type, so a payload without it throws JSONException and is
            // dropped whatever its type.
            JSONObject body = (new JSONObject(json)).getJSONObject("param");
            // Any type other than 102 is ignored, and nothing is forwarded while listener is null.
            switch (new JSONObject(json).getInt("group_custom_type")){
                case 102: //主播收到匹配速配消息
                {
                    if (null != listener){
                        LogUtil.log("LIVE", "主播收到匹配速配成功");
                        listener.matchSuccess(body);
                    }
                }
                break;
            }

        }catch (UnsupportedEncodingException e){
            // Decoding and parse errors are only printed; the message is dropped and nothing
            // reaches the listener.
            e.printStackTrace();
        }catch (JSONException e){
            e.printStackTrace();
        }


    }
}
