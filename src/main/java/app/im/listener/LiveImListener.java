/*
 * Callbacks for live-room IM events: audience count, mute changes, administrator and manager
 * actions, bullet text, gifts, joins, system notices, the anchor closing the live, and onWheat and
 * underWheat updates.
 */
package app.im.listener;

import com.gartevia.show.bean.ImLvbItem;

public interface LiveImListener {

    void peopleNum(int num);

    /**
     * Passes the target user id, the acting user id, and whether the target is now muted.
     */
    void mute(int toUserId,int userId,boolean mute);

    void liveAdministrator(ImLvbItem imLvbItem);

    void liveManager(ImLvbItem imLvbItem);

    void bulletContent(ImLvbItem imLvbItem);

    void giftMsg(ImLvbItem imLvbItem);

    void joinGroup(boolean system);

    void otherJoinLive(int userId,ImLvbItem imLvbItem);

    void systemMsg(ImLvbItem imLvbItem);
    void closeImAnchorLive();
    void underWheat(ImLvbItem imLvbItem);
    void onWheat(ImLvbItem imLvbItem);

}
