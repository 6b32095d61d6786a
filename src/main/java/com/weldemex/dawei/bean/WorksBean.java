package com.weldemex.dawei.bean;

import java.util.List;

/**
 * Page of a student's works.
 */
public class WorksBean {

    /**
     * Just the works of this page; each one is a WorksBean2.
     */
    private List<WorksBean2> dataList;

    public List<WorksBean2> getDataList() {
        return dataList;
    }
}
