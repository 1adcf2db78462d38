/*
 * Serves as a paged message request, where the constructor sets only UserID and the paging pair.
 * It also serves as a message entry in MyMsgList, whose id, title, content, type and date stay
 * null until assigned.
 */
package com.bm.personaltailor.bean;

public class MyMsgBean {
    public String UserID;
    public String intPageIndex;
    public String  intPageSize;
    public String MessageID;
    public String MessageTitle;
    public String MessageContent;
    public String  MessageType ;
    public String SendDate ;

    public MyMsgBean(String UserID, String intPageIndex, String intPageSize) {
        this.UserID = UserID;
        this.intPageIndex = intPageIndex;
        this.intPageSize = intPageSize;
    }
}
