package com.bm.personaltailor.bean;

import java.util.List;

/**
 * Wrapper whose listtable holds ProductionPhoneCaseBean entries.
 */
public class MyWorkList {
    public List<ProductionPhoneCaseBean> listtable;
}
