package com.bm.personaltailor.bean;

/**
 * 相册设计Bean
 *   "productId": "12",  // 设计商品Id
    "photoContentId": "33",  // 素材Id
    "thumbnailUrl": "11111111111111",  //  素材图片地址
    "workalbumid": "10",       // 我的相册Id
    "workalbumburl": "20",  // 我的相册封面地址
    "watemplateburl" // 我的相册 设计模板背面(图片)url
 */
public class AlbumDesignBean {
    /**
     * Every id and image address is a string, matching the quoted values in the sample above.
     */
    public String productId;
    public String photoContentId;
    public String thumbnailUrl;
    public String workalbumid;
    public String photoCUrl;
    public String photoCName;
    public String watemplateburl;
    public String workalbumburl;
}
