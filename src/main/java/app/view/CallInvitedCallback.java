package app.view;

import app.mvp.ActivityView;

/** The view the call-invited presenter drives. */
public interface CallInvitedCallback extends ActivityView {
}
