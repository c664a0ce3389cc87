/*
 * Action handed to the join-agent dialog. When it runs, it removes the menu entry at the stored
 * position from the settings adapter and refreshes the whole list.
 */
package app.invite.ui;

import app.dialog.ActionCallback;

public class DeleteItemCallback implements ActionCallback {
    public final SettingMenuAdapter owner;
    public final int position;

    public DeleteItemCallback(SettingMenuAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onAction() {
        owner.items.remove(position);
        owner.notifyDataSetChanged();
    }
}
