/*
 * Declares one view hook that receives a refreshed list of ListDataBean entries.
 */
package app.view;

import com.gartevia.show.bean.ListDataBean;

import java.util.List;

import app.mvp.ActivityView;

/** Refresh callback for list data. */
public interface ListDataRefreshCallback extends ActivityView {
    void onListDataRefreshed(List<ListDataBean> list);
}
