/*
 * Serializable record for one product category in which every value, numbers and dates included,
 * is held as a String. The single constructor takes all nine fields in declaration order, and
 * toString prints them all quoted. Because it implements Serializable, a whole instance can be
 * written and read with Java serialization.
 */
package com.bm.personaltailor.bean;

import java.io.Serializable;

public class GoodPrefectureEntity implements Serializable {


    /**
     * CreateDate : 2017-03-09T11:30:18.02
     * CategoryId : 0DE33B5E-C523-4466-9E42-CA463AAFE5D1
     * Name : 猫咪系列
     * DisplaySequence : 20
     * parentCategoryId : CED013CF-4C31-4901-A45B-371CDA46BE73
     * Depth : 3
     * Status : 1
     * CateRate : 0.96
     */

    public String createDate;
    public String categoryId;
    public String name;
    /**
     * Held as text, as with the sample's 20, so ordering by it needs a numeric parse: compared as
     * strings, "100" sorts before "20".
     */
    public String displaySequence;
    public String parentCategoryId;
    public String depth;
    public String catePhotoUrl;
    public String status;
    /**
     * Held as text, such as 0.96 in the sample; convert it before any arithmetic.
     */
    public String cateRate;

    public GoodPrefectureEntity(String createDate, String categoryId, String name, String displaySequence, String parentCategoryId, String depth, String catePhotoUrl, String status, String cateRate) {
        this.createDate = createDate;
        this.categoryId = categoryId;
        this.name = name;
        this.displaySequence = displaySequence;
        this.parentCategoryId = parentCategoryId;
        this.depth = depth;
        this.catePhotoUrl = catePhotoUrl;
        this.status = status;
        this.cateRate = cateRate;
    }

    @Override
    public String toString() {
        return "GoodPrefectureEntity{" +
                "createDate='" + createDate + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                ", displaySequence='" + displaySequence + '\'' +
                ", parentCategoryId='" + parentCategoryId + '\'' +
                ", depth='" + depth + '\'' +
                ", catePhotoUrl='" + catePhotoUrl + '\'' +
                ", status='" + status + '\'' +
                ", cateRate='" + cateRate + '\'' +
                '}';
    }
}
