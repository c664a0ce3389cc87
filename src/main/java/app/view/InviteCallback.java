/*
 * Declares view hooks for invites: a single received InviteBean, a loaded ArrayList of
 * InviteListBean entries, and a signal that carries no data when invites are cleared.
 */
package app.view;

import com.gartevia.show.bean.InviteBean;
import com.gartevia.show.bean.InviteListBean;

import java.util.ArrayList;

import app.mvp.ActivityView;

/** MVP callback for invite list. */
public interface InviteCallback extends ActivityView {
    void onInviteReceived(InviteBean bean);
    void onInviteListLoaded(ArrayList<InviteListBean> list);
    void onInviteCleared();
}
