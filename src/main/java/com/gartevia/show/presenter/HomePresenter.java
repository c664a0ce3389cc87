/*
 * Loads the nation list and keeps only the nations whose ids appear in AppUtils.countryIds,
 * passing the result to the attached NationSearchCallback. loadHotCountryList shows loading and
 * hands the handler to AppUtils.loadNationList. The handler expects the list back as a message
 * with what == 1 and the list in obj.
 */
package com.gartevia.show.presenter;

import android.os.Handler;
import android.os.Message;

import com.gartevia.show.bean.NationBean;

import app.mvp.MvpPresenter;
import app.view.NationSearchCallback;
import app.util.AppUtils;

import java.util.ArrayList;

public class HomePresenter implements MvpPresenter {

    private NationSearchCallback view;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ArrayList<NationBean> list = (ArrayList<NationBean>) msg.obj;
                ArrayList<NationBean> mList = new ArrayList<>();

                // The output follows the loaded list's order. A nation whose id appears twice in
                // countryIds is added twice; for example, nations 5 and 9 with countryIds [9, 5]
                // give [5, 9].
                for (NationBean nationBean : list) {
                    for (int id : AppUtils.countryIds) {
                        if (id == nationBean.getId()) {
                            mList.add(nationBean);
                        }
                    }
                }

                // Filtering runs before this check, so a detached view simply drops the result.
                if (view == null) {
                    return;
                }

                view.dismissLoading();

                view.onNationsLoaded(mList);
            }
        }
    };

    public void loadHotCountryList() {
        view.showLoading();
        if (handler == null) {
            handler = new Handler();
        }
        AppUtils.loadNationList(handler);
    }

    @Override
    public void attachView(Object view) {
        this.attachView((NationSearchCallback) view);
    }

    public void attachView(NationSearchCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

}
