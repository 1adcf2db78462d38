/*
 * Registration request; the constructor stores mobile in CellPhone, mobileCode in ReferralCode and
 * pwd in Password.
 */
package com.bm.personaltailor.bean;

public class RegisterBean {
	public RegisterBean(String userName, String mobile, String mobileCode,
			String pwd) {
		super();
		UserName = userName;
		CellPhone = mobile;
		ReferralCode = mobileCode;
		Password = pwd;
	}
	public String UserName;//	String
	public String CellPhone;//	String	
	public String ReferralCode;//	String	
	public String Password;//	String	
}
