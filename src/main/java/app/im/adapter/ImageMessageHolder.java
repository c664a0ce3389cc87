/*
 * Shows a picture message. It loads the message's data path into an image view, opens a
 * full-screen viewer on tap, and forwards long presses to the item click listener.
 */
package app.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gartevia.show.R;
import com.gartevia.show.bean.MessageInfo;

import app.util.ImageLoader;

/**
 * 图片消息对象
 */
public class ImageMessageHolder extends BaseMessageContentHolder {
    public ImageView contentImage;

    /**
     * 构造器
     *
     * @param itemView 视图对象
     */
    public ImageMessageHolder(View itemView) {
        super(itemView);
    }



    @Override
    public int getLayoutId() { //获取布局ID方法
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initViews() { //初始化视图方法
        contentImage = itemView.findViewById(R.id.content_image_iv);
    }

    @Override
    public void bindContent(final MessageInfo message, final int position) { //数据绑定方法
        // This runs after the base bind, so it removes the bubble background that bind has just
        // set.
        contentFrame.setBackground(null);
        // With an empty path, nothing is loaded and the image view keeps whatever a previous bind
        // put in it.
        if (!TextUtils.isEmpty(message.getDataPath())) { //判断文件路径不等于空时，绑定数据
            ImageLoader.getInstance().loadImage(context, contentImage, message.getDataPath());
        }
        // A new listener is created on each bind, so the tap always opens the message currently
        // bound.
        contentImage.setOnClickListener(new PhotoClickListener(this, message));
        // Unlike the base content frame, this consumes the long press only when a listener is set.
        contentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemClickListener != null) { //判断条目点击事件不等于空时，则执行
                    //执行事件
                    itemClickListener.onMessageLongClick(view, position, message);
                    return true; //返回真
                }
                return false;
            }
        });
    }
}
