/*
 * Carries an order number together with the list of per-item comment records submitted for that
 * order. The constructor stores both values, and the accessors read and replace them without any
 * checks.
 */
package com.bm.personaltailor.bean;

import java.util.List;

/**
 * 评论
 */
public class AddCommentBean {

    /**
     * CommentId ：评论ID，<br>
     * ComContent: 评论内容，<br>
     * GoodId ：商品id <br>
     * UserId ： 用户id <br>
     */
    private List<CommentTableBean> ctable;
    private String orderno;

    /**
     * Takes the order number first, although the fields are declared the other way round; the list
     * reference is stored as given, not copied.
     */
    public AddCommentBean(String orderno, List<CommentTableBean> ctable) {
        this.ctable = ctable;
        this.orderno = orderno;
    }

    public List<CommentTableBean> getCtable() {
        return ctable;
    }

    public void setCtable(List<CommentTableBean> ctable) {
        this.ctable = ctable;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    @Override
    public String toString() {
        // The list is printed through each CommentTableBean's own toString.
        return "AddCommentBean{" +
                "ctable=" + ctable +
                ", orderno='" + orderno + '\'' +
                '}';
    }
}
