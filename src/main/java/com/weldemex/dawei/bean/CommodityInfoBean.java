/*
 * Holds the name, cover and two prices of a group-booking item; both prices are plain doubles, so
 * a value such as 0.1 is not stored exactly.
 */
package com.weldemex.dawei.bean;

/**
 * Goods of a group booking.
 */
public class CommodityInfoBean {

    private String name;
    private String surfacePlot;
    private double payable; // original price
    private double spellGroupPrice; // group price

    public String getName() {
        return name;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public double getPayable() {
        return payable;
    }

    public double getSpellGroupPrice() {
        return spellGroupPrice;
    }
}
