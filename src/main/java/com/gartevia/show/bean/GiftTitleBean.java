/*
 * Holds one gift category's title, description and integer type as public fields.
 */
package com.gartevia.show.bean;

/**
 * 礼物分类bean
 */
public class GiftTitleBean implements java.io.Serializable {
       public String title;//当前分类的标题
       public String desc;//当前分类的描述
       public int type;  //当前分类的类型

}
