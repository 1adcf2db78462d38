/*
 * Plain holder for province, city and area names, each paired with its id.
 */
package com.bm.personaltailor.bean;

/**
 * 客服接口
 */
public class ClientEntity {

    public String area;
    public String areaId;
    public String city;
    public String cityId;
    public String province;
    public String provinceId;
}
