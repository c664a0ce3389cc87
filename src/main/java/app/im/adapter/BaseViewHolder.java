/*
 * Base row holder for the chat list. It stores the item click listener and the adapter reference
 * that subclasses use while binding a MessageInfo at a position.
 */
package app.im.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.bean.MessageInfo;
import com.gartevia.show.im.view.MessageLayout;

/**
 * 数据绑定 用来被继承
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setOnItemClickListener is called; subclasses check for null before calling it.
     */
    public MessageLayout.OnItemClickListener itemClickListener;

    /**
     * 绑定消息数据
     * @param msg 消息对象
     * @param position 条目位置
     */
    public abstract void bind(MessageInfo msg, final int position);
    /**
     * Must be set before bind, because BaseMessageHolder reads the previous message through it.
     */
    public MessageAdapter helper;// 消息列表适配器对象
    public View itemView;

    /**
     * 构造器
     * @param itemView 视图对象
     *
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
