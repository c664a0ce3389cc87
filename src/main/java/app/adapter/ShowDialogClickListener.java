/*
 * Opens a new LevelDialog on each tap, built from the owning LevelAdapter's context, items and
 * title, starting at this row's index.
 */
package app.adapter;

import android.view.View;

import app.dialog.LevelDialog;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final LevelAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        new LevelDialog(owner.context, owner.items, owner.title, this.index).show();
    }

    public ShowDialogClickListener(LevelAdapter levelAdapter, int i) {
        this.owner = levelAdapter;
        this.index = i;
    }
}
