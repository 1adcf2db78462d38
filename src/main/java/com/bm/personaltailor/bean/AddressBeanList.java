package com.bm.personaltailor.bean;

import java.util.ArrayList;

/**
 * 邮寄地址
 */
public class AddressBeanList {

    /**
     * Holds the address list under the name listtable. Each entry is an AddressJsonBean with the
     * fields noted below.
     */
    public ArrayList<AddressJsonBean> listtable;



//    "AdressId": 1,  //地址ID
//            "ProviceId": "1",  //省
//            "CityId": "2", //市
//            "AreaId": "3",  //区
//            "Adress": "北京",  //详细地址
//            "Zipcode": "100000",  //邮政编码
//            "ShipperName": "zhangsan",  //收货人姓名
//            "ShipperMobile": "1350000000",  //收货人电话
//            "Remark": "test",  //备注
//            "IsDefault": 0,  //是否默认为1否则为0
//            "CreateDate": "2010/10/10",  //创建时间
//            "UserId"：1

}
