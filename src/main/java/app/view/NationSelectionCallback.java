/*
 * Declares one view hook that receives the loaded nations as an ArrayList of NationBean.
 */
package app.view;

import com.gartevia.show.bean.NationBean;

import java.util.ArrayList;

import app.mvp.ActivityView;

/** MVP callback for nation selection. */
public interface NationSelectionCallback extends ActivityView {
    void onNationSelectionLoaded(ArrayList<NationBean> list);
}
