/*
 * Login request; the constructor's second argument, named mobile, is stored in Password.
 */
package com.bm.personaltailor.bean;

public class UserLogin {
	public UserLogin(String userName, String mobile) {
		super();
		UserName = userName;
		Password = mobile;
	}
	public String UserName;// 用户名
	public String Password;// 密码
}
