package app.view;

import com.gartevia.show.bean.NationBean;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for nation search results. */
public interface NationSearchCallback extends ActivityView {
    void onNationsLoaded(List<NationBean> list);
}
