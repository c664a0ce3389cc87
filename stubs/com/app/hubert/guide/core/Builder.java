/*
 * Stand-in for NewbieGuide's builder (com.app.hubert.guide, not served): the guide's label (a guide
 * shows once per label unless alwaysShow) and its pages.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    public final Activity activity;
    public String label;
    public boolean alwaysShow;
    public final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The guide's controller, not shown yet. */
    public Controller build() {
        return new Controller(this);
    }
}
