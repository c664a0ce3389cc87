/*
 * Holds a union summary: card counts, diamond income, invite count, rank and win images, invite
 * code, union name and a nested VideoConfigBean. Every value arrives through a setter, so ints
 * read 0 and references read null until set. getInviteCount and setInviteCount are second names
 * for inviteNum, so both accessor pairs share one field.
 */
package com.gartevia.show.bean;

public class UnionBean {
    private int cardNum;
    private int incomeDiamond;
    /**
     * 新增房卡
     */
    private int incrCardNum;

    /**
     * 邀请人数
     */
    private int inviteNum;
    /**
     * 等级ICON
     */
    private String rankImg;
    /**
     * 公会码
     */
    private String unionInviteCode;
    /**
     * 公会名称
     */
    private String unionName;

    /**
     * 视频配置
     */
    private VideoConfigBean videoConfig;

    private String winImg;

    public int getCardNum() {
        return cardNum;
    }

    public int getIncomeDiamond() {
        return incomeDiamond;
    }

    public int getIncrCardNum() {
        return incrCardNum;
    }

    /**
     * Returns inviteNum, so after setInviteNum(7) both getInviteCount() and getInviteNum() give 7.
     */
    public int getInviteCount() {
        return inviteNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getRankImg() {
        return rankImg;
    }

    public String getUnionInviteCode() {
        return unionInviteCode;
    }

    public String getUnionName() {
        return unionName;
    }

    public VideoConfigBean getVideoConfig() {
        return videoConfig;
    }

    public String getWinImg() {
        return winImg;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setIncomeDiamond(int incomeDiamond) {
        this.incomeDiamond = incomeDiamond;
    }

    public void setIncrCardNum(int incrCardNum) {
        this.incrCardNum = incrCardNum;
    }

    /**
     * Writes inviteNum, so this setter and setInviteNum overwrite each other and the last call
     * wins.
     */
    public void setInviteCount(int inviteCount) {
        this.inviteNum = inviteCount;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setRankImg(String rankImg) {
        this.rankImg = rankImg;
    }

    public void setUnionInviteCode(String unionInviteCode) {
        this.unionInviteCode = unionInviteCode;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setVideoConfig(VideoConfigBean videoConfig) {
        this.videoConfig = videoConfig;
    }

    public void setWinImg(String winImg) {
        this.winImg = winImg;
    }

    /**
     * VideoConfigBean is a non-static inner class, so each instance needs an enclosing UnionBean;
     * its two ints read 0 until set.
     */
    public class VideoConfigBean {

        /**
         * 语音花费
         */
        private int chatPrice;
        /**
         * 是否能发起视频
         */
        private int startVideoType;

        public int getChatPrice() {
            return chatPrice;
        }

        public int getStartVideoType() {
            return startVideoType;
        }

        public void setChatPrice(int chatPrice) {
            this.chatPrice = chatPrice;
        }

        public void setStartVideoType(int startVideoType) {
            this.startVideoType = startVideoType;
        }
    }
}
