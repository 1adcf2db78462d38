/*
 * Holds a listtable of CollectGoodBean entries and nothing else.
 */
package com.bm.personaltailor.bean;

import java.util.List;

public class MyCollectGoodList {
    public List<CollectGoodBean> listtable;
}
