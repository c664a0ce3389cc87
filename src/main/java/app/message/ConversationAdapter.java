package app.message;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ConversationInfo;
import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.UnreadCountTextView;
import com.gartevia.show.im.view.slide.SlideItemView;

import app.common.helper.util.StringUtils;
import app.photo.emoji.EmojiHelper;
import app.util.AppUtils;
import app.util.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversationAdapter extends RecyclerView.Adapter {

    public int type;
    public List<ConversationInfo> conversations; //消息列表
    public ConversationActionListener listener;
    public boolean selectMode = false;

    /**
     * 点击事件回调接口
     */
    public interface ConversationActionListener {
        void onItemClick(int position, ConversationInfo conversation);

        void onSelectChanged(boolean allSelect);

        void onItemSlideAction(View v, int position, ConversationInfo conversation);
    }

    public ConversationAdapter(int type) {
        this.type = type;
    }

    public void setAllSelected(boolean isSelect) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        for (ConversationInfo info : conversations) {
            info.setSelectType(isSelect);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StringUtils.inflate(parent, R.layout.item_message,
                parent, false);

        return new ConversationViewHolder(v);
    }

    /**
     * 绑定 ViewHolder 和点击事件
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {

        /**
         * 所属的 adapter，供点击事件使用
         */
        public final ConversationAdapter adapter = ConversationAdapter.this;
        /**
         * 左滑adapterView
         */
        public SlideItemView slideView;
        /**
         * 用户头像
         */
        public ImageView avatarView;
        /**
         * 当前消息内容
         */
        public TextView contentView;
        /**
         * 用户昵称
         */
        public TextView userNameView;
        /**
         * 当前消息时间
         */
        public TextView timeView;
        public ImageView shieldButton;
        /**
         * 未读消息数
         */
        public UnreadCountTextView unreadCountView;
        /**
         * 当前消息列表条目Layout
         */
        public RelativeLayout contentLayout;
        /**
         * 删除当前消息列表
         */
        public ImageView deleteButton;
        /**
         * 选择当前用户
         */
        public ImageView selectButton;
        /**
         * 主播状态
         */
        public View statusView;
        /**
         * 守护
         */
        public ImageView guardIcon;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            slideView = itemView.findViewById(R.id.slide_item);
            avatarView = itemView.findViewById(R.id.iv_userImg);
            contentView = itemView.findViewById(R.id.tv_content);
            userNameView = itemView.findViewById(R.id.tv_userName);
            timeView = itemView.findViewById(R.id.tv_time);
            unreadCountView = itemView.findViewById(R.id.msg_total_unread);
            contentLayout = itemView.findViewById(R.id.relative_message);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            shieldButton = itemView.findViewById(R.id.iv_shield);
            selectButton = itemView.findViewById(R.id.iv_select);
            statusView = itemView.findViewById(R.id.view_status);
            guardIcon = itemView.findViewById(R.id.iv_guard);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ConversationViewHolder myHolder = (ConversationViewHolder) holder;
        final ConversationInfo conversation = conversations.get(position);
        //加载头像
        Glide.with(myHolder.itemView.getContext())
                .load(conversation.getIconUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())) // 圆形图片
                .into(myHolder.avatarView);
        // 设置服务端拿到的原始消息
        MessageInfo lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            if (lastMessage.getExtra() != null) {
                String content = lastMessage.getExtra().toString();
                if (TextUtils.isEmpty(content)) {
                    content = "";
                } else {
                    String[] keys = EmojiHelper.filterKeys;
                    if (keys != null && keys.length != 0) {
                        // 将 [xxx] 形式的表情代码替换为对应的文本
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        Matcher matcher = Pattern.compile("\\[(\\S+?)\\]").matcher(content);
                        List<EmojiMatch> matches = new ArrayList<>();
                        int endIndex = -1;
                        while (matcher.find()) {
                            String emoji = matcher.group();
                            int startIndex;
                            if (endIndex != -1) {
                                startIndex = content.indexOf(emoji, endIndex);
                            } else {
                                startIndex = content.indexOf(emoji);
                            }
                            endIndex = emoji.length() + startIndex;
                            int emojiIndex = -1;
                            if (!TextUtils.isEmpty(emoji)) {
                                String[] codes = EmojiHelper.filterKeys;
                                if (codes != null && codes.length != 0) {
                                    for (int k = 0; k < codes.length; k++) {
                                        if (emoji.equals(codes[k])) {
                                            emojiIndex = k;
                                            break;
                                        }
                                    }
                                }
                            }
                            String[] values = EmojiHelper.filterValues;
                            if (emojiIndex != -1 && values != null && values.length > emojiIndex) {
                                emoji = values[emojiIndex];
                            }
                            EmojiMatch match = new EmojiMatch();
                            match.startIndex = startIndex;
                            match.endIndex = endIndex;
                            match.text = emoji;
                            matches.add(match);
                        }
                        if (!matches.isEmpty()) {
                            for (int k = matches.size() - 1; k >= 0; k--) {
                                EmojiMatch match = matches.get(k);
                                String text = match.text;
                                int start = match.startIndex;
                                int end = match.endIndex;
                                if (!TextUtils.isEmpty(text) && start != -1 && end != -1) {
                                    builder.replace(start, end, text);
                                }
                            }
                            content = builder.toString();
                        }
                    }
                }
                myHolder.contentView.setText(Html.fromHtml(content));
            }
            myHolder.timeView.setText(AppUtils.formatMessageTime(new Date(lastMessage.getMsgTime() * 1000L)));
        }

        myHolder.userNameView.setText(conversation.getTitle());
        // 如果是守护
        if (SpUtil.isGuard(conversation.getId())) {
            myHolder.guardIcon.setVisibility(View.VISIBLE);
        } else {
            myHolder.guardIcon.setVisibility(View.GONE);
        }
        if (StringUtils.getAccountType(MyApplication.instance) != 1) {
            //未读消息设置
            int unread = conversation.getUnRead();
            if (unread > 0) {
                myHolder.unreadCountView.setVisibility(View.VISIBLE);
                if (unread > 99) {
                    myHolder.unreadCountView.setText("99+");
                } else {
                    myHolder.unreadCountView.setText(unread + "");
                }
            } else {
                myHolder.unreadCountView.setVisibility(View.GONE);
            }
        }
        //设置SlideView限制侧滑距离
        myHolder.slideView.setSlideLimit(50);
        int status = conversation.getStatus();
        if (status == 0) {
            myHolder.statusView.setBackgroundResource(R.drawable.user_status_wait_radio);
        } else if (status == 1) {
            myHolder.statusView.setBackgroundResource(R.drawable.user_status_line_radio);
        } else if (status == 2) {
            myHolder.statusView.setBackgroundResource(R.drawable.user_status_off_radio);
        } else if (status == 4) {
            myHolder.statusView.setBackgroundResource(R.drawable.user_status_busy_radio);
        } else {
            myHolder.statusView.setBackgroundResource(R.drawable.user_status_busy_radio);
        }
        //设置是否为可删除模式
        if (myHolder.adapter.type == 1) {
            if (myHolder.adapter.selectMode) {
                myHolder.selectButton.setVisibility(View.VISIBLE);
            } else {
                myHolder.selectButton.setVisibility(View.GONE);
            }
            if (conversation.getSelectType()) {
                myHolder.selectButton.setImageResource(R.drawable.selected);
            } else {
                myHolder.selectButton.setImageResource(R.drawable.unselect);
            }
        }
        final View itemView = myHolder.itemView;
        //点击事件设置
        myHolder.avatarView.setOnClickListener(new ConversationItemClickListener(myHolder, position, conversation));

        myHolder.shieldButton.setOnClickListener(new MarkReadClickListener(myHolder, conversation));

        myHolder.contentLayout.setOnClickListener(new ConversationActionClickListener(myHolder, itemView, position, conversation));

        myHolder.deleteButton.setOnClickListener(new DeleteConversationClickListener(myHolder, conversation, position));

        myHolder.selectButton.setOnClickListener(new ConversationSelectClickListener(myHolder, conversation, position));
    }

    /**
     * 获取当前消息列表条目数量
     */
    @Override
    public int getItemCount() {
        if (conversations == null)
            return 0;
        return conversations.size();
    }

    static public class EmojiMatch {
        public int startIndex;
        public int endIndex;
        public String text;
    }
}
