package com.bm.personaltailor.bean;

/**
 * 私人订制 修改密码
 */
public class ChangePsw {
    public String UserId ; // 用户Id
    public String OldPwd ; // 旧密码
    public String NewPwd ; // 新密码
    /**
     *       "UserId": "1",
     *       "OldPwd": "000000",
     *       NewPwd
     */

    public ChangePsw(String userId,String oldPwd,String newPwd){
        // Argument order is user id, old password, new password. Swapping the last two still
        // compiles.
        this.UserId=userId;
        this.OldPwd=oldPwd;
        this.NewPwd=newPwd;
    }
}
