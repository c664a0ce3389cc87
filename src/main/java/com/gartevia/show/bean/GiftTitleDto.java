/*
 * Holds one gift category record with an id, display name, sort position, type and creation time,
 * accessed only through getters and setters. No constructor is declared, so the default one leaves
 * the ints at 0 and categoryName null.
 */
package com.gartevia.show.bean;

public class GiftTitleDto {
     private int categoryId;//分类编号
     private String categoryName;//分类显示名称
     /**
      * The sequence value is only stored; no sorting or comparison is done in this class.
      */
     private int categorySeq;//分类显示顺序
     private int categoryType;//分类类型
    private int createTime;//创建时间



    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategorySeq() {
        return categorySeq;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySeq(int categorySeq) {
        this.categorySeq = categorySeq;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
