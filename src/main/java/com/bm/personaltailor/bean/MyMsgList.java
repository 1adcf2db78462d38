package com.bm.personaltailor.bean;

import java.util.List;

/**
 * Wrapper whose listtable holds MyMsgBean entries.
 */
public class MyMsgList {
    public List<MyMsgBean> listtable;
}
