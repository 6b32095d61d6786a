/*
 * Groups PortfolioBean items by date: a count plus a list of PeriodPortfolioBean, each holding a
 * date string and that date's items.
 */
package com.weldemex.dawei.bean;

import java.util.List;

public class PortfolioBeans {

    /**
     * count is stored apart from list, and nothing ties it to the list's size.
     */
    private int count;
    private List<PeriodPortfolioBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PeriodPortfolioBean> getList() {
        return list;
    }

    public void setList(List<PeriodPortfolioBean> list) {
        this.list = list;
    }

    /**
     * As a non-static inner class, each PeriodPortfolioBean holds a reference to an enclosing
     * PortfolioBeans and can only be created through one.
     */
    public class PeriodPortfolioBean {

        private String date;
        private List<PortfolioBean> reelsBeanList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<PortfolioBean> getReelsBeanList() {
            return reelsBeanList;
        }

        public void setReelsBeanList(List<PortfolioBean> reelsBeanList) {
            this.reelsBeanList = reelsBeanList;
        }

    }
}
