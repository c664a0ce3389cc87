/*
 * Declares view hooks for a paged list: loaded data with its total page count, the selected page
 * position, and entering a room by stream id.
 */
package app.view;

import com.gartevia.show.bean.ListDataBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for list page events. */
public interface ListPageCallback extends ActivityView {
    void onListDataLoaded(List<ListDataBean> list, int totalPage);
    void onPageSelected(int position);
    void enterRoom(int streamId);
}
