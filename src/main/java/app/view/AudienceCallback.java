package app.view;

import app.mvp.ActivityView;

/** MVP callback for audience interactions. */
public interface AudienceCallback extends ActivityView {}
