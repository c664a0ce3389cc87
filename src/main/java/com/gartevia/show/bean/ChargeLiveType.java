package com.gartevia.show.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 计费直播类型，1-一价一场，2-包时长
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChargeLiveType {
    /***
     * 1-一价一场
     */
    int CHARGE_ONETIME = 1;
    /***
     * 2-包时长
     */
    int CHARGE_DURATION = 2;

}
