/*
 * Handles a tap on a rank avatar. It reads the user id at the stored position and opens a
 * LiveLabelDialog for that user on the context of the fragment behind the adapter's listener.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.gartevia.show.base.BaseViewPagerFragment;
import com.gartevia.show.ui.live.VideoLiveFragment;

import app.dialog.LiveLabelDialog;

public class RankItemClickListener implements View.OnClickListener {
    public final int position;
    public final RankHeadAdapter rankHeadAdapter;

    public RankItemClickListener(RankHeadAdapter rankHeadAdapter, int position) {
        this.rankHeadAdapter = rankHeadAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RankHeadAdapter.RankClickListener listener = this.rankHeadAdapter.listener;
        // Taps do nothing until setOnItemClickListener has given the adapter a listener.
        if (listener != null) {
            int userId = this.rankHeadAdapter.users.get(this.position).getUserId();
            // The listener is cast to VideoLiveFragment.RankHeadClickHandler, so any other
            // implementation throws ClassCastException here.
            BaseViewPagerFragment fragment = ((VideoLiveFragment.RankHeadClickHandler) listener).fragment;
            Context context = fragment.context;
            // The same user id is passed for both id arguments.
            new LiveLabelDialog(context, userId, userId).show();
        }
    }
}
