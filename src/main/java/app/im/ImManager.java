/*
 * Singleton wrapper around V2TIMManager for login, group join and quit, and conversation updates.
 * Creating the instance registers an ImConnectListener for SDK connection events. login forwards
 * the SDK result to a payload-free ImActionCallback, and setConversationListener pushes new and
 * changed conversations into ConversationManager. Group calls pass straight through to the SDK
 * with the caller's callback.
 */
package app.im;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;

import app.util.LogUtil;

import java.util.List;

public class ImManager {
    /**
     * Tag shared with ImConnectListener for its log output.
     */
    public static final String logTag = "j";
    public static ImManager instance;

    /**
     * Lazily creates the instance, checking again inside a class lock so concurrent first callers
     * create only one.
     */
    public static ImManager getInstance() {
        if (instance == null){
            synchronized (ImManager.class){
                if (instance == null){
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction adds one more SDK listener; getInstance constructs only while instance is
     * null.
     */
    public ImManager() {
        // kicked off / UserSig expired go back to the login screen
        V2TIMManager.getInstance().addIMSDKListener(new ImConnectListener(this));
    }

    /**
     * callback must be non-null; it receives onSuccess or onError, and SDK error codes and text
     * are only logged, not passed on.
     */
    public void login(String userId, String userSig, ImActionCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.log(logTag,"IM登录失败,失败错误码：" + code + ";失败文字提示:" + desc);
                callback.onError();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                LogUtil.log(logTag,"==========IM登录成功==========");
            }
        });
    }

    public void joinGroup(String groupId, V2TIMCallback callback) {
        // Joins with an empty request message; the caller's callback gets the SDK result
        // unchanged.
        V2TIMManager.getInstance().joinGroup(groupId, "", callback);
    }

    public void quitGroup(String groupId, V2TIMCallback callback) {
        V2TIMManager.getInstance().quitGroup(groupId, callback);
    }

    public void setConversationListener() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {

            @Override
            public void onSyncServerStart() {
                super.onSyncServerStart();

            }

            @Override
            public void onSyncServerFinish() {
                super.onSyncServerFinish();

            }

            @Override
            public void onSyncServerFailed() {
                super.onSyncServerFailed();

            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // New and changed conversations take the same path: both lists are merged into the
                // ConversationManager singleton.
                ConversationManager.getInstance().mergeConversations(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                ConversationManager.getInstance().mergeConversations(conversationList);
            }

            @Override
            public void onConversationGroupDeleted(String conversationGroup) {
                super.onConversationGroupDeleted(conversationGroup);
                LogUtil.log(logTag,"onConversationGroupDeleted");
            }

            @Override
            public void onConversationsDeletedFromGroup(String deleteGroup, List<V2TIMConversation> conversationList) {
                super.onConversationsDeletedFromGroup(deleteGroup, conversationList);
                LogUtil.log(logTag,"onConversationGroupDeleted");
            }
        });
    }

}
