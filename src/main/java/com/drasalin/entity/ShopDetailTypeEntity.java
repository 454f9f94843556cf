/*
 * Holds one spec option as public String fields and a boolean flag that starts false.
 */
package com.drasalin.entity;

public class ShopDetailTypeEntity {
    public String goodsID;
    public String unit;
    public String price;
    public String specID;
    public String specName;

    public boolean isChioc;
}
