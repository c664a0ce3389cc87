package com.gartevia.show.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 礼物数据来源
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GiftType {

    //短视频
    int SHORTVIDEO = 1001;

    //视频聊天
    int VIDEO_CHAT = 1000;

    //聊天
    int CHAT = 2;

    //视频
    int VIDEO = 5;

    //连接
    int LINK = 6;

    //竞技场
    int ARENA = 7;

    //语音房  AUDIOROOM
    int AUDIOROOM = 8;

    //语音聊天 AUDIO
    int AUDIO = 10;

    //折扣礼物
    int DISCOUNT = 11;

    //语音房折扣礼物
    int DISCOUNT_AUDIO_ROOM = 12;

    //1v1礼物
    int GIFT_1V1 = 13;

    //聊天中求礼物
    int ASK_FOR_GIFT_CHAT = 14;
}
