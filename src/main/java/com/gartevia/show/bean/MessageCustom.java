/*
 * Describes a custom message through public mutable fields that callers set directly, while the
 * three constants give the accepted values for businessID.
 */
package com.gartevia.show.bean;

public class MessageCustom {

    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";

    public static final String BUSINESS_ID_LIVE_GROUP = "group_live";

    public static final String BUSINESS_ID_AV_CALL = "av_call";

    /**
     * Starts at zero, so a message whose version is never assigned reports version 0.
     */
    public int version = 0;
    public String opUser;
    public String businessID;
    public String content;
    public String data;

}
