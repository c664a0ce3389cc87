package app.view;

import com.gartevia.show.bean.NationBean;

import java.util.ArrayList;

import app.mvp.ActivityView;

/** MVP callback for nation list display. */
public interface NationListCallback extends ActivityView {
    void onNationListLoaded(ArrayList<NationBean> list);
}
