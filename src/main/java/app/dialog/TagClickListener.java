/*
 * Tag click handler. It passes its fixed tag id to the owning EvaluateDialog's resultListener
 * through onScoreSelected, and does nothing when no listener is set.
 */
package app.dialog;

import android.view.View;

public class TagClickListener implements View.OnClickListener {

    public final EvaluateDialog owner;
    public final int tagId;

    public TagClickListener(EvaluateDialog owner, int tagId) {
        super();
        this.owner = owner;
        this.tagId = tagId;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.resultListener != null) {
            this.owner.resultListener.onScoreSelected(tagId);
        }
    }

}
