package com.weldemex.dawei.bean;

import java.util.List;

/**
 * Page of the recommended course list.
 */
public class CurriculumScheduleBean {

    /**
     * Only the list of the page is kept; there are no paging fields.
     */
    private List<ExcellentCourseBean> dataList;

    public List<ExcellentCourseBean> getDataList() {
        return dataList;
    }
}
