/*
 * Starts a user search when the submit button is tapped. It uses the same rules as the keyboard
 * Done action: non-empty trimmed input, not the user's own id, and not a blocked user.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gartevia.show.base.MyApplication;
import com.gartevia.show.ui.home.SearchActivity;

import app.util.AppUtils;
import app.util.ToastHelper;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final EditText searchInput;

    public SearchSubmitClickListener(SearchActivity activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public final void onClick(View view) {
        String userId = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(userId) && !String.valueOf(MyApplication.instance.getUserDataBean().getUserId()).equals(userId)) {
            // A blocked id gets a short toast instead of a search. Empty input or the user's own
            // id does nothing at all.
            if (AppUtils.isBlockedUser(userId)) {
                ToastHelper.showShortToast("You have block the user");
            } else {
                activity.searchUser(userId);
            }
        }
    }
}
