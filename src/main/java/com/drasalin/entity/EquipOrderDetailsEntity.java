/*
 * Holds one equipment order's details as flat fields, all strings except the int code, with no
 * nested beans or lists. The accessors only store and return values. toString joins every field
 * into one line.
 */
package com.drasalin.entity;

public class EquipOrderDetailsEntity {

    private String businessName;
    private String spec;
    private String orderImage;
    private String orderNo;
    /**
     * Defaults to 0 rather than null when unset, unlike every other field here.
     */
    private int code;
    private String userCount;
    private String payTime;
    private String userPhone;
    private String netPrice;
    private String venuePhone;
    private String title;
    private String venueAddress;
    private String venueName;
    /**
     * OrderCodeStatus and OrderCode are capitalized unlike the other fields, so field reflection
     * reports them with capitals while their accessors yield orderCodeStatus and orderCode as
     * property names.
     */
    private String OrderCodeStatus;
    private String OrderCode;

    public String getOrderCodeStatus() {
        return OrderCodeStatus;
    }

    public void setOrderCodeStatus(String orderCodeStatus) {
        OrderCodeStatus = orderCodeStatus;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getVenuePhone() {
        return venuePhone;
    }

    public void setVenuePhone(String venuePhone) {
        this.venuePhone = venuePhone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }


    /**
     * Concatenates every field in a fixed order that differs from the declaration order. Unset
     * strings appear as null inside the quotes and an unset code as 0. Example: an instance with
     * only title set to "Ball" prints title='Ball' alongside businessName='null', code=0 and null
     * for each remaining string.
     */
    @Override
    public String toString() {
        return "EquipOrderDetailsEntity{" +
                "businessName='" + businessName + '\'' +
                "spec='" + spec + '\'' +
                ", venueName='" + venueName + '\'' +
                ", orderImage='" + orderImage + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", code=" + code +
                ", userCount='" + userCount + '\'' +
                ", payTime='" + payTime + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", OrderCode='" + OrderCode + '\'' +
                ", netPrice='" + netPrice + '\'' +
                ", venuePhone='" + venuePhone + '\'' +
                ", title='" + title + '\'' +
                ", venueAddress='" + venueAddress + '\'' +
                ", OrderCodeStatus='" + OrderCodeStatus + '\'' +

                '}';
    }
}
