package app.view;

import com.gartevia.show.bean.GroupMessageBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for group chat messages. */
public interface GroupMessageCallback extends ActivityView {
    void onGroupLoadStarted();
    void onGroupMessagesLoaded(List<GroupMessageBean> list);
}
