package com.bm.personaltailor.bean;

/**
 * "UserId": "1",                                        // 用户Id
 * "PhotoType": "1",                                  // 文本和图片属性标识 (0,文本．1，图片 2，模板)
 * "ProductID": "1",                                    // 商品Id
 * "FrontImage": "",                                        // 商品正面图片地址
 * "BackImage": "",                                            // 商品背面图片地址
 * "Quantity": "",                                          //  购买数量
 * "Size": "" ,                                             // 尺寸
 * "GoodName": ""  ,                                  // 商品名称
 *  FrontTemplateImage   正面模板地址
 * BackTemplateImage    背面模板地址
 */
public class CustomSaveBean {
    /**
     * Field names are lowercase forms of the keys listed above; for example, ProductID becomes
     * productid.
     */
    public String goodname;
    public String size;
    /**
     * Holds the code from the notes above as text: "0" for text, "1" for image, "2" for template.
     */
    public String phototype;
    public String backtemplateimage;
    public String userid;
    public String frontimage;
    public String productid;
    public String fronttemplateimage;
    public String backimage;
    public String quantity;


}
