package com.bm.personaltailor.bean;

/**
 * 商品订制 首页 品牌
 */
public class CustomTypeBeam {//

    /**
     * categoryid : 分类id
     * categoryname : 分类名称
     */


    public String categoryname;


    /**
     * Pairs a category id with its category name, both as strings.
     */
    public String categoryid;



}
