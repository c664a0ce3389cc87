/*
 * Holds per-user live-room state flags and an optional nested user profile, all as public fields
 * with no accessors, so callers read and write them directly. Both classes are Serializable and
 * UserInfoBean is static nested, so an instance including userInfo can be serialized; userInfo
 * stays null until assigned.
 */
package com.gartevia.show.bean;

import java.io.Serializable;

public class LiveLableInfoBean implements Serializable {

    public int isLvbForbid;
    public int isLvbManager;
    public int isWatch;
    public int myLvbPower;
    public int userIsExist;
    public LiveLableInfoBean.UserInfoBean userInfo;

    public static class UserInfoBean implements Serializable {

        public int age;
        public String appearance;
        public int birth;
        public String brief;
        public String city;
        public int diamondLevel;
        public int drink;
        public String expect;
        public int eyeColor;
        public int goldLevel;
        public int hairColor;
        public String headImg;
        public int height;
        public int income;
        public int isAuth;
        public int isVip;
        public String nation;
        public String nationImg;
        public String nick;
        public int photoNum;
        public int profession;
        public String province;
        public int sex;
        public int smoking;
        public String treasureTag;
        public int userId;
        public int videoNum;

    }
}
