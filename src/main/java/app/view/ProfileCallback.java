package app.view;

import app.mvp.ActivityView;

/** MVP placeholder callback. */
public interface ProfileCallback extends ActivityView {
}
