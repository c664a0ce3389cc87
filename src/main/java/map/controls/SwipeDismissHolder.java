/*
 * Wraps a SwipeDismissView as the panel animation target that CollapsiblePanel casts its callback
 * to.
 */
package map.controls;

import com.baidu.mapapi.map.SwipeDismissView;

public class SwipeDismissHolder implements CollapsiblePanel.PanelAnimationTarget {
    public final SwipeDismissView view;

    public SwipeDismissHolder(SwipeDismissView swipeDismissView) {
        this.view = swipeDismissView;
    }
}
