package app.view;

import com.gartevia.show.bean.NationBean;

import app.mvp.ActivityView;

/** MVP callback for nation selection. */
public interface NationSelectedCallback extends ActivityView {
    void onNationSelected(NationBean bean);
}
