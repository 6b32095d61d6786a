package com.weldemex.dawei.bean;

/**
 * One picture of the portfolio.
 */
public class PortfolioBean {

    /**
     * One picture address per entry.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
