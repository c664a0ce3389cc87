/*
 * Wraps one ArenaPushInfo behind a getter and setter; the field stays null until it is set.
 */
package com.gartevia.show.bean;

public class ArenaPushBean {

    private ArenaPushInfo arenaPushInfo;

    public ArenaPushInfo getArenaPushInfo() {
        return arenaPushInfo;
    }

    public void setArenaPushInfo(ArenaPushInfo arenaPushInfo) {
        this.arenaPushInfo = arenaPushInfo;
    }

}
