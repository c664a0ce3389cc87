package app.view;

import com.gartevia.show.bean.ListDataBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for list data load. */
public interface ListDataLoadCallback extends ActivityView {
    void onListDataLoaded(List<ListDataBean> list);
}
