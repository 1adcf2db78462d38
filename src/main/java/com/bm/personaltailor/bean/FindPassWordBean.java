/*
 * Request for resetting a password by phone: mobile number, new password and the verification code
 * sent to that phone.
 */
package com.bm.personaltailor.bean;

/**
 * 手机找回密码
 */
public class FindPassWordBean {

    public String Mobile ; // 手机号
    public String NewPwd ; // 新密码
    public String MobileCode ; // 手机验证码
    /**
     *       "Mobile": "",
     *       "NewPwd": "",
     *       "MobileCode": ""
     */

    public FindPassWordBean(String mobile,String newPwd,String mobileCode){
        // Argument order is mobile, new password, code; all three are stored as given.
        this.Mobile=mobile;
        this.NewPwd=newPwd;
        this.MobileCode=mobileCode;
    }
}
