/*
 * Request parameters for a paged product list filtered by up to three category levels. Page index
 * and size are carried as strings.
 */
package com.bm.personaltailor.bean;

/**
 * 商品订制 品牌点击后的 listView
 * 参数 分页 第几页 每页显示多少个
 */
public class CustomTypeListViewBean {

    public String categoryid1;
    public String categoryid2;
    public String categoryid3;
    public String intpageindex;//页索引
    public String intpagesize; //每页记录数

    /**
     * Takes the three category ids from top to bottom, then page index, then page size.
     */
    public CustomTypeListViewBean(String categoryid1, String categoryid2, String categoryid3, String intpageindex, String intpagesize) {
        this.categoryid1 = categoryid1;
        this.categoryid2 = categoryid2;
        this.categoryid3 = categoryid3;
        this.intpageindex = intpageindex;
        this.intpagesize = intpagesize;
    }


}
