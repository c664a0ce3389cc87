/*
 * Provides the row parts common to every content message: a timestamp header, a lucky-gift notice,
 * and a frame into which the subclass's content layout is inflated. The constructor inflates
 * getLayoutId into the frame and calls initViews. bind decides whether to show the time by
 * comparing the message with the previous one read from the adapter.
 */
package app.im.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

import java.util.Date;

import app.util.AppUtils;

/**
 * 消息布局基类 用来被继承
 */
public abstract class BaseMessageHolder extends BaseViewHolder {
    public TextView chatTimeText;
    public FrameLayout contentFrame;//消息显示区域布局管理器
    public LinearLayout luckyLayout;
    public TextView luckyGiftText;

    /**
     * 构造器
     *
     * @param itemView 视图对象
     */
    public BaseMessageHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        luckyLayout = (LinearLayout) itemView.findViewById(R.id.lin_lucky);
        luckyGiftText = (TextView) itemView.findViewById(R.id.tv_lucky_gift);
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        contentFrame = itemView.findViewById(R.id.msg_content_fl);
        // These abstract methods are called from the constructor, before the subclass constructor
        // body runs. A layout id of 0 skips both the inflation and initViews.
        if (getLayoutId() != 0) {
            int mLayoutId = getLayoutId();
            // The layout is inflated only into an empty frame, so a frame that already has
            // children is left as it is.
            if (contentFrame.getChildCount() == 0) {
                //将XML文件转换为视图对象，并且添加到view中
                View.inflate(itemView.getContext(), mLayoutId, contentFrame);
            }
            initViews();
        }
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // Rows at positions 0 and 1 always show the time. Later rows hide it when the message is
        // under 300 seconds after the previous one: 1000 then 1200 hides it, while 1000 then 1400
        // shows it.
        if (position > 1) {
            MessageInfo ms = helper.getMessageAt(position - 1);
            // If the adapter returns null for the previous row, the time view keeps the visibility
            // it had from its last bind.
            if (ms != null) {
//显示时间判断
                if ((msg.getMsgTime() - ms.getMsgTime()) < 300) { //300s 5分钟
                    chatTimeText.setVisibility(View.GONE);
                } else {
                    chatTimeText.setVisibility(View.VISIBLE);
                    // Message times are in seconds; multiplying by the long 1000L gives
                    // milliseconds for Date without int overflow.
                    chatTimeText.setText(AppUtils.formatChatTime(new Date(msg.getMsgTime() * 1000L)));
                }
            }
        } else {
//显示时间
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(AppUtils.formatChatTime(new Date(msg.getMsgTime() * 1000L)));
        }

        // The lucky line appears only for message type 96 whose gift reward is above zero.
        if (msg.getMsgType() == 96 && msg.getGift().getGift_custom_reward() > 0) {
            luckyLayout.setVisibility(View.VISIBLE);
            if (msg.isSelf()) {
                luckyGiftText.setText(msg.getFormNick() + " " + "sent" + " " + msg.getGift().getGift_custom_name_en() + " and received gold " + msg.getGift().getGift_custom_reward());
            } else {
                luckyGiftText.setText(msg.getToNick() + " " + "sent" + " " + msg.getGift().getGift_custom_name_en() + " and received gold " + msg.getGift().getGift_custom_reward());
            }
        } else {
            luckyLayout.setVisibility(View.GONE);
        }
    }

    public abstract void initViews();

    public abstract int getLayoutId();
}
