/*
 * Stand-in for the gift library's GiftModel (org.dync.giftlibrary, not served): one gift sent in a
 * room, as GiftControl shows it on a banner.
 */
package org.dync.giftlibrary.widget;

public class GiftModel {
    private String giftId;
    private String giftName;
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    private String toNick;
    private boolean currentStart;
    private int rate;

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public GiftModel setToNick(String toNick) {
        this.toNick = toNick;
        return this;
    }

    /** Whether a combo of this gift starts its count from this gift's count. */
    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public GiftModel setRate(int rate) {
        this.rate = rate;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public String getToNick() {
        return toNick;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public int getRate() {
        return rate;
    }
}
