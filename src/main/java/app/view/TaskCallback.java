package app.view;

import app.mvp.ActivityView;

/** MVP placeholder callback. */
public interface TaskCallback extends ActivityView {
}
