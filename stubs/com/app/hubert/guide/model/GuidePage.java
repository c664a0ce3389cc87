/*
 * Stand-in for NewbieGuide's page (com.app.hubert.guide, not served): the highlights, the layout shown
 * over the dimmed screen, the ids in it that close the guide, and whether a tap anywhere closes it.
 */
package com.app.hubert.guide.model;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int layoutResId;
    public int[] clickToDismissIds;
}
