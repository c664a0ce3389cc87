/*
 * Runs a user search when the keyboard's Done action fires in the search box. It applies the same
 * checks as the submit button: the trimmed input must be non-empty, must differ from the signed-in
 * user's own id, and must not belong to a blocked user.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.SearchActivity;

import app.util.AppUtils;
import app.util.ToastHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    public final EditText searchInput;

    public SearchEditorActionListener(SearchActivity activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only a search that actually starts reports the action as handled. Empty input, the
        // user's own id, a blocked user or any other action id all return false, so the default
        // editor handling runs.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String userId = searchInput.getText().toString().trim();
            // The own-id check compares text, so an own id of 42 matches the trimmed input "42".
            if (!TextUtils.isEmpty(userId) && !String.valueOf(MyApplication.instance.getUserDataBean().getUserId()).equals(userId)) {
                if (AppUtils.isBlockedUser(userId)) {
                    ToastHelper.showShortToast("You have block the user");
                } else {
                    activity.searchUser(userId);
                    handled = true;
                }
            }
        }
        return handled;
    }
}
