/*
 * Serializable account record: id, login name, phone, password, nickname, int sex code, signature
 * and avatar URL. The five-argument constructor fills only the profile fields and leaves userName,
 * cellphone and password null; the eight-argument one fills every field. toString prints every
 * field, password included.
 */
package com.bm.personaltailor.bean;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * NickName : null
     * Sex : null
     * Signature : null
     * HeadUrl : null
     */
    public String UserId;
    public String userName;
    public String cellphone;
    public String password;
    public String NickName;
    public int Sex;
    public String Signature;
    public String HeadUrl;

    public User(String userId, String nickName, int sex, String headUrl, String signature) {
        UserId = userId;
        NickName = nickName;
        Sex = sex;
        HeadUrl = headUrl;
        Signature = signature;
    }

    /**
     * The order of the last arguments differs from the five-argument form: here signature comes
     * before headUrl, there it comes after.
     */
    public User(String userId, String userName, String cellphone, String password, String nickName, int sex, String signature, String headUrl) {
        UserId = userId;
        this.userName = userName;
        this.cellphone = cellphone;
        this.password = password;
        NickName = nickName;
        Sex = sex;
        Signature = signature;
        HeadUrl = headUrl;
    }

    @Override
    public String toString() {
        return "User{" +
                "UserId='" + UserId + '\'' +
                ", userName='" + userName + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", password='" + password + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Sex=" + Sex +
                ", Signature='" + Signature + '\'' +
                ", HeadUrl='" + HeadUrl + '\'' +
                '}';
    }
}
