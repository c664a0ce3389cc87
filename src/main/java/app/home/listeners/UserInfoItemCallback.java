/*
 * Pairs the profile activity with its photo list as a PhotoListAdapter item-click listener. It
 * adds only these two references.
 */
package app.home.listeners;

import com.gartevia.show.ui.home.UserInfoActivity;

import app.live.photo.PhotoListAdapter;

import java.util.List;

public class UserInfoItemCallback implements PhotoListAdapter.OnItemClickListener {
    public final UserInfoActivity activity;
    public final List items;

    public UserInfoItemCallback(UserInfoActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

}
