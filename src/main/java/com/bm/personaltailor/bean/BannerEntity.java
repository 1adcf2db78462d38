package com.bm.personaltailor.bean;

/**
 * 首页Banner中获取数据 实体
 * {"BannerID":","//循环ID 
 * "Type":,"//标签图片 备用 
 * "PictureUrl":"//循环图片地址 
 * "LinkUrl":"","//链接地址备用 
 * "CreateDate":""//创建时间}//返回参数格式：
 */
public class BannerEntity {

    /**
     * Every field, CreateDate included, is a string. Per the notes, Type and LinkUrl are spare.
     */
    public String BannerID;// 循环ID
    public String Type;//标签图片
    public String PictureUrl;// 循环图片地址
    public String LinkUrl; // 链接地址
    public String CreateDate;// 创建时间
}
