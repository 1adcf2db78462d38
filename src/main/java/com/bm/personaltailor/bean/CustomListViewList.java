package com.bm.personaltailor.bean;

import java.util.List;

/**
 * 商品订制 品牌点击后的 listView
 * 参数 分页 第几页 每页显示多少个
 */
public class CustomListViewList {


    /**
     * Holds one page of goods items under the name listViewBean.
     */
    public List<CustomListViewBean> listViewBean;

}
