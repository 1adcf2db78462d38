/*
 * A shipping-address row holding name, phone and address text, plus an isCheck flag that marks
 * whether the row is selected.
 */
package com.bm.personaltailor.bean;

/**
 * 邮寄地址
 */
public class AddressBean {
    /**
     * name : 收货人姓名
     * phone : 收货人电话
     * address : 详细地址
     */
    public boolean isCheck;
    public String name;
    public String phone;
    public String address;

    public AddressBean(boolean isCheck, String name, String phone, String address) {
        this.isCheck = isCheck;
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    /**
     * Only setter in the class; the other fields are public and assigned directly.
     */
    public void setIsCheck(boolean tag) {
        isCheck = tag;
    }
}
