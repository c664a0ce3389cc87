package app.dialog;

public final class RoomPanelCallback implements RoomCallback {

    public final LiveRoomHolder owner;

    /**
     * 构造方法
     *
     * @param owner 属性字段
     */
    public RoomPanelCallback(final LiveRoomHolder owner) {
        this.owner = owner;
    }
}
