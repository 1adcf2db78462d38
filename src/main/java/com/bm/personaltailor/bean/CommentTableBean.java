/*
 * One comment on a good: content text, numeric comment id, creation date, good id and user id. The
 * fields are private and reached through plain getters and setters. A list of these records is
 * carried by AddCommentBean together with an order number.
 */
package com.bm.personaltailor.bean;

/**
 * 评论
 */
public class CommentTableBean {


        /**
         * ComContent : 评论内容
         * CommentId : 0
         * CreateDate : 0001/1/1 0:00:00
         * GoodId : 1101
         * UserId : 1434486524
         */

        private String ComContent;
        /**
         * An int, so it defaults to 0 when unset and can never be null, unlike the String fields.
         */
        private int CommentId;
        private String CreateDate;
        private String GoodId;
        private String UserId;

    /**
     * Argument order follows field declaration order: content, id, date, good, user.
     */
    public CommentTableBean(String comContent, int commentId, String createDate, String goodId, String userId) {
        ComContent = comContent;
        CommentId = commentId;
        CreateDate = createDate;
        GoodId = goodId;
        UserId = userId;
    }

    public String getComContent() {
        return ComContent;
    }

    public void setComContent(String comContent) {
        ComContent = comContent;
    }

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getGoodId() {
        return GoodId;
    }

    public void setGoodId(String goodId) {
        GoodId = goodId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        // Prints every field; the int id appears unquoted, while the strings are quoted.
        return "CommentTableBean{" +
                "ComContent='" + ComContent + '\'' +
                ", CommentId=" + CommentId +
                ", CreateDate='" + CreateDate + '\'' +
                ", GoodId='" + GoodId + '\'' +
                ", UserId='" + UserId + '\'' +
                '}';
    }

}
