/*
 * Groups the four lists of a gift response: categories, gifts, and two parameter lists whose
 * element types are inner classes declared here. The lists are public and have getters but no
 * setters. They stay null until something assigns them directly, so each getter can return null.
 */
package com.gartevia.show.bean;

import java.io.Serializable;
import java.util.List;

public class GiftResponseBean implements Serializable {


    public List<GiftTitleBean> giftTitleList;//礼物分类列表
    public List<GiftBeanV2> giftList;//礼物列表
    public List<GiftQuickParamBean> giftQuickParam; //快捷礼物数值范围
    public List<GiftLvtGiftParam> giftLvtGiftParam;//lvt 直播礼物对应id


    /**
     * This is a non-static inner class. Each instance therefore needs an enclosing
     * GiftResponseBean to be created, and serializing one also writes out that outer object.
     */
    public class GiftQuickParamBean implements Serializable {
        private int giftId;
        /**
         * min and max are stored exactly as given; nothing checks that min is no greater than max.
         */
        private int min;
        private int max;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /**
     * Also non-static, so the same need for an enclosing instance applies; it holds only a giftId.
     */
    public class GiftLvtGiftParam implements Serializable {

        private int giftId;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }
    }
    public List<GiftLvtGiftParam> getGiftLvtGiftParam() {
        return giftLvtGiftParam;
    }

    public List<GiftQuickParamBean> getGiftQuickParam() {
        return giftQuickParam;
    }




    public List<GiftBeanV2> getGiftList() {
        return giftList;
    }

    public List<GiftTitleBean> getGiftTitleList() {
        return giftTitleList;
    }
}
