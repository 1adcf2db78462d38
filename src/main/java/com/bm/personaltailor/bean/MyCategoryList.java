/*
 * List of categories; each entry is an inner class holding only an id and a name.
 */
package com.bm.personaltailor.bean;

import java.util.List;

public class MyCategoryList {
    public List<MyCategoryBean> listtable;

    public class MyCategoryBean{
        public String CategoryId,Name;
    }
}
