package com.bm.personaltailor.bean;

/**
 *  我的相册 设计背面使用的模板接口
 * PhotoContentId : 素材id
 * TemplateId : 模板id
 */
public class AlbumDesignTemplateBean {

    /**
     * Pairs a material id with the template used for the back side. Both ids are text.
     */
    public String PhotoContentId;
    public String TemplateId;
}
