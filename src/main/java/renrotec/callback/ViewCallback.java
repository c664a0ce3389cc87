/*
 * A single abstract method, so a lambda taking the View can be passed directly.
 */
package renrotec.callback;

import android.view.View;

/**
 * ViewCallback：获取view对象接口
 */
public interface ViewCallback {

    void onView(View view);

}
