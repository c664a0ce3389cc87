/*
 * Holds a LiveLabelDialog as owner for the PullBlackDialog block callback and declares no methods
 * of its own.
 */
package app.dialog;

public final class RoomPanelCallback implements PullBlackDialog.BlockDialogCallback {

    public final LiveLabelDialog owner;

    /**
     * 构造方法
     *
     * @param owner 属性字段
     */
    public RoomPanelCallback(final LiveLabelDialog owner) {
        this.owner = owner;
    }
}
