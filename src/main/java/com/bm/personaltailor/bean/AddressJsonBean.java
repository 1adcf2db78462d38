/*
 * A serializable address record whose fields are public and named to match the keys of the address
 * data. The constructor fills only the id, text and code fields, leaving ProvinceName, CityName
 * and AreaName null and isSelect false. The isSelect flag is a selection marker kept alongside the
 * data and, not being transient, is serialized with it.
 */
package com.bm.personaltailor.bean;

import java.io.Serializable;

/**
 * 邮寄地址
 */
public class AddressJsonBean implements Serializable{
    public String ProviceId;
    public String ProvinceName;
    public String CityId;
    public String CityName;
    public String AreaId;
    public String AreaName;
    public String Adress;
    public String Zipcode;
    public String ShipperName;
    public String ShipperMobile;
    public String UserId;
    public String AdressId;
    public String Remark;
    public String IsDefault;
    public String CreateDate;


    //标志位
    public boolean isSelect;
    /**
     * Parameters arrive in alphabetical order rather than field order, so a caller can silently
     * swap two of the many String arguments.
     */
    public AddressJsonBean(String adress, String adressId, String areaId, String cityId, String createDate,
	            String isDefault, String proviceId, String remark, String shipperMobile, String shipperName, String userId, String zipcode) {
	        this.Adress = adress;
	        this.AdressId = adressId;
	        this.AreaId = areaId;
	        this.CityId = cityId;
	        this.CreateDate = createDate;
	        this.IsDefault = isDefault;
	        this.ProviceId = proviceId;
	        this.Remark = remark;
	        this.ShipperMobile = shipperMobile;
	        this.ShipperName = shipperName;
	        this.UserId = userId;
	        this.Zipcode = zipcode;
	    }
    

    /**
     * Reads the public isSelect field; both the field and this accessor can be used.
     */
    public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}


}
