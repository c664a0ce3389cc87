/*
 * Declares view hooks for the task centre: typed info, sign-in state as a boolean, a cleared
 * state, and raw org.json data.
 */
package app.view;

import com.gartevia.show.bean.TaskCentreInfo;

import org.json.JSONObject;

import app.mvp.ActivityView;

/** MVP callback for task center data. */
public interface TaskCentreCallback extends ActivityView {
    void onTaskCentreInfoLoaded(TaskCentreInfo data);
    void onSignInStateChanged(boolean signedIn);
    void onTaskCentreCleared();
    /**
     * Delivers the same kind of data as raw org.json, not as the typed TaskCentreInfo.
     */
    void onTaskCentreJsonLoaded(JSONObject data);
}
