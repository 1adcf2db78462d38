package com.bm.personaltailor.bean;

/**
 *  我的相册设计界面 保存设计模板的相册
 */
public class AlbumDesignTemplateSavaBean {

    /*
      "photocontentid": "1",       // 素材id
    "productid": "1",                // 素材父id
    "frontimage": "",                 // 正面原图,背景,拍照等+客户文字信息+客户贴图信息
    "fronttemplateimage": "",   // 正面模板（产品介绍作为模板使用）+客户文字+客户贴图
    "WaTemplateBUrl": "",          // 属性 我的相册 设计模板背面(图片)url
    "userid": ""                          // 用户id

    */

    public String photocontentid;

    /**
     * Per the notes above, this is the parent id of the material in photocontentid.
     */
    public String productid;

    public String frontimage;  // 正面原图 地址

    public String fronttemplateimage;  // 正面模板地址

    /**
     * This name keeps the mixed case given in the notes above, unlike the other fields here.
     */
    public String WaTemplateBUrl;  // 模板背面 地址

    public String userid;

}
