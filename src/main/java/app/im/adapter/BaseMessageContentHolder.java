/*
 * Builds the chat-bubble frame shared by message types with content, then lets each subclass fill
 * in its own content. bind sets the sender side, avatar, level badge, bubble background, send
 * progress, status icon and translation row, then calls the subclass's bindContent to fill the
 * views it inflated. Translation text comes from the message's extra. Cached emoji tokens are
 * stripped from it, and the rest is looked up in an MMKV cache before any request is posted to the
 * Google Cloud Translation API. Replies are cached and are only shown if the holder still displays
 * the message that asked for them.
 */
package app.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mmkv.MMKV;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.ui.message.ChatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.photo.emoji.EmojiHelper;
import app.util.ImageLoader;
import app.util.AppUtils;
import app.im.ImMessageUtils;

/**
 * 消息布局基类 用来被继承
 */
public abstract class BaseMessageContentHolder extends BaseMessageHolder {

    public RelativeLayout rightImageLayout, leftImageLayout;
    public LinearLayout contentContainer;
    public ImageView leftIconView, rightIconView, leftLevelView, rightLevelView;
    public ImageView statusView,translateIcon;
    public ProgressBar sendingProgress;
    /**
     * Taken from the item view; subclasses use it to load images and resolve strings.
     */
    public Context context;
    public TextView unreadText, translateText;
    public LinearLayout msgContentLayout,translateLayout;
    /**
     * The message passed to the latest bind call. Translation callbacks compare their captured
     * message against it to detect that the holder was recycled while the request was in flight.
     */
    private MessageInfo boundMessage;

    /**
     * 构造器
     *
     * @param itemView 视图对象
     */
    public BaseMessageContentHolder(View itemView) {
        // The super constructor inflates the subclass layout and runs the subclass's initViews
        // before the lookups below run, so initViews must not use context or any of these fields.
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext(); //获取上下文对象
        //根据控件ID查找控件对象
        rightImageLayout = itemView.findViewById(R.id.rl_right_img);
        leftImageLayout = itemView.findViewById(R.id.rl_left_img);
        rightLevelView = itemView.findViewById(R.id.right_user_level_view);
        leftLevelView = itemView.findViewById(R.id.left_user_levle_view);
        leftIconView = itemView.findViewById(R.id.left_user_icon_view);
        rightIconView = itemView.findViewById(R.id.right_user_icon_view);
        TextView nameText = itemView.findViewById(R.id.user_name_tv);
        contentContainer = itemView.findViewById(R.id.msg_content_ll);
        statusView = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        TextView readText = itemView.findViewById(R.id.is_read_tv);
        unreadText = (TextView) itemView.findViewById(R.id.audio_unread);
        translateLayout=(LinearLayout) itemView.findViewById(R.id.lin_translate);
        translateText=(TextView) itemView.findViewById(R.id.tv_content);
        msgContentLayout=(LinearLayout) itemView.findViewById(R.id.msg_content_lin);
        translateIcon=(ImageView) itemView.findViewById(R.id.iv_translate);


    }

    @Override
    public void bind(final MessageInfo message, final int position) { //数据绑定方法
        super.bind(message, position);
        boundMessage = message;
        if (message.isSelf()) {
            // 消息发送方为本人时
            leftImageLayout.setVisibility(View.GONE);
            rightImageLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAvatar(context, rightIconView, MyApplication.instance.getUserDataBean().getHeadImg());
            // The badge URL is the level template with "#" replaced by the level number; for
            // example, level 5 turns a template "a#b" into "a5b".
            if(MyApplication.instance.getUserData().getLevel()!=0){
                rightLevelView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(context,rightLevelView, MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#",String.valueOf(MyApplication.instance.getUserData().getLevel())));
            }else {
                rightLevelView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(context,rightLevelView, MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#",String.valueOf(MyApplication.instance.getUserData().getLevel())));
            }
        } else {
            // 消息发送方不是本人时
            leftImageLayout.setVisibility(View.VISIBLE);
            rightImageLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().loadAvatar(context, leftIconView, message.getFromHeadUrl());
            // The peer's level is read from a static field of ChatActivity, so every received
            // message in the list shows the same badge whatever its sender.
            if(ChatActivity.peerLevel!=0){
                leftLevelView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(context,leftLevelView,  MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#",String.valueOf(ChatActivity.peerLevel)));

            }else {
                leftLevelView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(context,leftLevelView,  MyApplication.instance.getInitBean().getLevelBenefitParam().getAvatarImg().replace("#",String.valueOf(ChatActivity.peerLevel)));
            }
        }
        // Only the left (peer) avatar gets a click handler; the right avatar for the user's own
        // messages has none set here.
        leftIconView.setOnClickListener(new View.OnClickListener() { //头像点击事件
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) { //判断条目点击事件监听器不等于空时，则执行事件
                    itemClickListener.onUserIconClick(view, position, message);
                }
            }
        });


        // The bubble background depends on the sender. Subclasses may override it, because
        // bindContent runs after this; ImageMessageHolder clears it.
        if (message.isSelf()) {
            contentFrame.setBackgroundResource(R.drawable.message_btu);
        } else {
            contentFrame.setBackgroundResource(R.drawable.text_message_bg);
        }


        // Long-click always returns true and consumes the event, even when no listener is set.
        contentFrame.setOnLongClickListener(new View.OnLongClickListener() { //设置长按消息框监听事件
            @Override
            public boolean onLongClick(View view) {
                if (itemClickListener != null) { //判断条目消息框长按事件监听器不等于空时，则执行事件
                    itemClickListener.onMessageLongClick(view, position, message);
                }
                return true; //返回真
            }
        });

        if (message.isSelf()) { //判断消息发送方为本人
            // The spinner is hidden when the status is 3 or 2 or the peer has read the message;
            // any other status on an own message shows it.
            if ((message.getStatus() == 3) || (message.getStatus() == 2) || (message.isPeerRead())) {
                sendingProgress.setVisibility(View.GONE);
            } else {
                sendingProgress.setVisibility(View.VISIBLE);
            }
        } else { // 消息发送方不是本人时进度条
            sendingProgress.setVisibility(View.GONE);
        }

        // 状态为3时显示消息状态图标
        if (message.getStatus() == 3) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            // Any click handler left on the content frame by an earlier bind of this recycled view
            // is removed.
            contentFrame.setOnClickListener(null);
            statusView.setVisibility(View.GONE);
        }


        // The content column is removed before being re-added, because addView on a view that
        // still has a parent throws IllegalStateException. Own messages append it last, while peer
        // messages insert it at index 0, which flips its side within the container.
        if (message.isSelf()) { // 消息发送方为本人时
            contentContainer.removeView(msgContentLayout);
            contentContainer.addView(msgContentLayout);
        } else {  // 消息发送方不是本人时
            contentContainer.removeView(msgContentLayout);
            contentContainer.addView(msgContentLayout, 0);
        }
        contentContainer.setVisibility(View.VISIBLE);

        if(message.isTranslate()){
            translateIcon.setVisibility(View.GONE);
        }else {
            if(message.isSelf()){
                translateIcon.setVisibility(View.GONE);
            }else {
                // The translate button appears only on untranslated peer messages whose
                // custom-content type is neither 17 nor 4.
                if (ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(message.getTimMessage())) != 17 && ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(message.getTimMessage())) != 4) {
                    translateIcon.setVisibility(View.VISIBLE);
                } else {
                    translateIcon.setVisibility(View.GONE);
                }
            }
        }


        // The translation row is filled automatically only for peer messages flagged as translated
        // whose custom-content type is 0 or 6; every other case hides the row.
        if(message.isTranslate()&&(ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(message.getTimMessage()))==0||ImMessageUtils.getMessageType(ImMessageUtils.getCustomContent(message.getTimMessage()))==6)){
            if(message.isSelf()){
                translateLayout.setVisibility(View.GONE);

            }else {
                // The text to translate is the string form of the message's extra; if that is
                // empty, the row stays hidden.
                if(TextUtils.isEmpty(message.getExtra().toString())){
                    translateLayout.setVisibility(View.GONE);
                }else {
                    translate(message.getExtra().toString());
                }
            }
        }else {
            translateLayout.setVisibility(View.GONE);
        }



        // A tap with an empty extra does nothing; otherwise it runs the same translate path as the
        // automatic case.
        translateIcon.setOnClickListener(new View.OnClickListener() { //翻译按钮点击事件
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(message.getExtra().toString())){
                }else {
                    translate(message.getExtra().toString());
                }
            }
        });
        unreadText.setVisibility(View.GONE);
        // Called last, so the subclass sees the shared layout already set and can override parts
        // of it for its own type.
        bindContent(message, position);
    }

    /**
     * Removes every bracketed token that has a cached emoji bitmap, then uses the remaining text
     * as both the request text and the cache key. For example, "hi [smile]" with [smile] cached
     * becomes "hi ", while tokens that are not cached stay in the text.
     */
    public void translate(String content){
        int gridWidth = EmojiHelper.emojiSize;
        SpannableString spannableString = new SpannableString(content);
        // Matching runs over the unchanged SpannableString, while replacements are made on
        // content, so removing tokens never shifts the matcher's positions.
        Pattern emojiPatter = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = emojiPatter.matcher(spannableString);
        // 去掉已缓存的表情文字
        while (matcher.find()) {
            String emojiText = matcher.group();
            Bitmap bitmap = EmojiHelper.bitmapCache.get(emojiText);
            if (bitmap == null) {

            } else {
                content=content.replace(emojiText,"");
            }
        }

        String translates="";
        if(TextUtils.isEmpty(content)){

        }else {
            // The same MMKV store id is used by the write in onSuccess, so a translation cached
            // there is found here on the next bind.
            MMKV mmkv_translate = MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE");
            translates=mmkv_translate.getString(content,"");
        }


        if(TextUtils.isEmpty(translates)){
            // These are captured as finals for the async callback; requestMessage fixes which
            // message started the request.
            final String cacheKey = content;
            final MessageInfo requestMessage = boundMessage;
            // The request posts the text as q, asks for English output with format text, and reads
            // the API key from the app's init data.
            PostRequest post = OkGo.post("https://translation.googleapis.com/language/translate/v2")
                    .params("q",content)
                    .params("target","en")
                    .params("format","text")
                    .params("key", MyApplication.instance.getInitBean().getTranslateParam().getGoogleAppKey());
            post.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    // A failed request changes nothing on screen and caches nothing.
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // An empty body returns early, so nothing is cached and the next bind or tap
                    // tries the request again.
                    if (body.isEmpty()) {
                        return;
                    }

                    try {
                        // Takes the first entry of data.translations. A missing key or an empty
                        // array throws JSONException, which is caught below, and nothing is shown
                        // or cached.
                        JSONObject jsonObject = new JSONObject(body).getJSONObject("data").getJSONArray("translations").getJSONObject(0);
                        // If the holder was rebound to another message before the reply arrived,
                        // the text is not shown here, but it is still cached below.
                        if (requestMessage == boundMessage) {
                            translateText.setText(jsonObject.optString("translatedText"));
                            translateIcon.setVisibility(View.GONE);
                            translateLayout.setVisibility(View.VISIBLE);
                        }
                        String value = jsonObject.optString("translatedText");
                        MMKV mmkv_translate = MMKV.mmkvWithID("SAVE_GOOGLE_TRANSLATE");
                        String[] allKeys = mmkv_translate.allKeys();
                        // The cache is capped at 1000 entries. At 1000 keys, the first key MMKV
                        // lists is removed before the new one is put, which keeps the count at
                        // 1000.
                        if(allKeys.length>=1000){
                            mmkv_translate.remove(allKeys[0]);
                        }

                        mmkv_translate.putString(cacheKey,value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }else {
            // On a cache hit, the translation is shown at once and no network call is made.
            translateText.setText(translates);
            translateIcon.setVisibility(View.GONE);
            translateLayout.setVisibility(View.VISIBLE);
        }


    }



    /**
     * Implemented by each message type to fill the views its initViews found, using the given
     * message and its row position.
     */
    public abstract void bindContent(MessageInfo message, int position);

    public void setListener(ContentListener listener) {

    }

    public interface ContentListener {

    }
}
