package app.view;

import com.gartevia.show.bean.GuardList;

import java.util.List;

import app.mvp.ActivityView;

/** MVP callback for guard member list. */
public interface GuardListCallback extends ActivityView {
    void onGuardListLoaded(List<GuardList.Guard> guards, String summary);
}
