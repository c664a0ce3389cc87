/*
 * Pairs a guardInfo string with a list of Guard entries, each holding four ints. guardList is null
 * until setGuardList is called. The setter keeps the given list object itself, so changes made
 * later through the caller's reference show up here.
 */
package com.gartevia.show.bean;

import java.util.List;

public class GuardList {
    private String guardInfo;
    private List<Guard> guardList;

    public String getGuardInfo() {
        return guardInfo;
    }

    public List<Guard> getGuardList() {
        return guardList;
    }

    public void setGuardInfo(String guardInfo) {
        this.guardInfo = guardInfo;
    }

    public void setGuardList(List<Guard> guardList) {
        this.guardList = guardList;
    }

    /**
     * A non-static inner class, so creating a Guard with new requires an enclosing GuardList
     * instance.
     */
    public class Guard {
        private int guardId;

        private int itemGold;

        private int itemUnit;

        private int itemValue;

        public int getGuardId() {
            return guardId;
        }

        public int getItemGold() {
            return itemGold;
        }

        public int getItemUnit() {
            return itemUnit;
        }

        public int getItemValue() {
            return itemValue;
        }

        public void setGuardId(int guardId) {
            this.guardId = guardId;
        }

        public void setItemGold(int itemGold) {
            this.itemGold = itemGold;
        }

        public void setItemUnit(int itemUnit) {
            this.itemUnit = itemUnit;
        }

        public void setItemValue(int itemValue) {
            this.itemValue = itemValue;
        }
    }
}
