/*
 * Holds one goods answer as plain fields. The goods item is nested in GoodsModelBean, the selling
 * venue's name and address sit at the top level, and the specs come as a list. Every value is kept
 * as given, so prices, ids and flags stay strings, and lists or beans that are never set stay
 * null.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * One goods item for its detail screen: the goods, the venue selling it, its specs (the spec
 * sheet's ShopDetailTypeEntity) and whether the user has it among the favourites.
 */
public class EquipmentDetailEntity {

    /**
     * Stays 0 when never set.
     */
    private int code;
    private String msg;
    private GoodsModelBean goodsModel;
    private String venueName;
    private String address;
    /**
     * A String flag; compare it as text.
     */
    private String isCollect;
    /**
     * Kept apart from GoodsID; nothing in this class ties the two.
     */
    private String goodsCollectionID;
    /**
     * Null until set; each entry is one spec sheet row.
     */
    private List<ShopDetailTypeEntity> specList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GoodsModelBean getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(GoodsModelBean goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getGoodsCollectionID() {
        return goodsCollectionID;
    }

    public void setGoodsCollectionID(String goodsCollectionID) {
        this.goodsCollectionID = goodsCollectionID;
    }

    public List<ShopDetailTypeEntity> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ShopDetailTypeEntity> specList) {
        this.specList = specList;
    }

    /**
     * The goods item itself; the venue's name and address live in the outer class, and only
     * VenueID links them.
     */
    public static class GoodsModelBean {
        private String GoodsID;
        private String GoodsName;
        private String GoodsImage;
        /**
         * A String; it must be parsed before any arithmetic or comparison.
         */
        private String price;
        private String GoodsIntro;
        /**
         * One String; this class does not split it into separate images.
         */
        private String ImageList;
        private String VenueID;

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getGoodsImage() {
            return GoodsImage;
        }

        public void setGoodsImage(String GoodsImage) {
            this.GoodsImage = GoodsImage;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoodsIntro() {
            return GoodsIntro;
        }

        public void setGoodsIntro(String GoodsIntro) {
            this.GoodsIntro = GoodsIntro;
        }

        public String getImageList() {
            return ImageList;
        }

        public void setImageList(String ImageList) {
            this.ImageList = ImageList;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }
    }
}
