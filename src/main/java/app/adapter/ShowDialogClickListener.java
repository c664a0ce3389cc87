package app.adapter;

import android.view.View;

import app.dialog.LevelDialog;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final LevelAdapter owner;
    public final int index;

    @Override
    public final void onClick(View view) {
        LevelAdapter levelAdapter = this.owner;
        new LevelDialog(levelAdapter.context, levelAdapter.items, levelAdapter.title, this.index).show();
    }

    public ShowDialogClickListener(LevelAdapter levelAdapter, int i) {
        this.owner = levelAdapter;
        this.index = i;
    }
}
