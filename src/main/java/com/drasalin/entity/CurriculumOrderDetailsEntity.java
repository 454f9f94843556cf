/*
 * Holds the details of one curriculum order as plain mutable fields: an int status code, text for
 * everything else, and a list of nested CodeArrayBean entries. Nothing is computed or checked.
 * Each setter stores its argument as given and each getter hands back that same value. A fresh
 * instance therefore has null strings, a null list and code 0 until something fills it.
 */
package com.drasalin.entity;

import java.util.List;

public class CurriculumOrderDetailsEntity {

    private String orderImage;
    private String orderNo;
    /**
     * code is the only primitive here, so unlike the string fields it reads 0 rather than null
     * when never set, and a caller cannot tell an unset code from a real 0.
     */
    private int code;
    private String userCount;
    private String payTime;
    private String userPhone;
    /**
     * The price is held as text, so a caller who needs to add or compare amounts must parse it
     * first; a null or non-numeric value fails at that parse, not here.
     */
    private String netPrice;
    private String venuePhone;
    private String title;
    private String venueAddress;
    private String venueName;
    private String trainingName;

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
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
     * The list reference is kept and returned directly, not copied, so adding to the list returned
     * by getCodeArray changes this entity's content. It stays null until setCodeArray runs, so
     * check for null before iterating.
     */
    private List<CodeArrayBean> codeArray;

    public List<CodeArrayBean> getCodeArray() {
        return codeArray;
    }

    public void setCodeArray(List<CodeArrayBean> codeArray) {
        this.codeArray = codeArray;
    }


    /**
     * Each entry carries its own order code, time slot, date and price as strings. The fields are
     * capitalized while the accessors use ordinary bean naming, so reflection on fields sees
     * TimeSection whereas a bean-property reader sees timeSection. Any mapping that relies on one
     * form must keep that spelling.
     */
    public static class CodeArrayBean {

        private String OrderCodeID;

        public String getTimeSection() {
            return TimeSection;
        }

        public void setTimeSection(String timeSection) {
            TimeSection = timeSection;
        }

        private String TimeSection;
        private String OrderCode;
        private String UserID;
        private String OrderID;
        private String TimeID;
        private String TimeDate;
        /**
         * Per-entry price, also text, so summing the entries of codeArray means parsing each Price
         * and allowing for null.
         */
        private String Price;
        private String OrderCodeStatus;

        public String getOrderCodeStatus() {
            return OrderCodeStatus;
        }

        public void setOrderCodeStatus(String orderCodeStatus) {
            OrderCodeStatus = orderCodeStatus;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String orderCode) {
            OrderCode = orderCode;
        }

        public String getOrderCodeID() {
            return OrderCodeID;
        }

        public void setOrderCodeID(String orderCodeID) {
            OrderCodeID = orderCodeID;
        }

        public String getTimeID() {
            return TimeID;
        }

        public void setTimeID(String timeID) {
            TimeID = timeID;
        }

        public String getTimeDate() {
            return TimeDate;
        }

        public void setTimeDate(String timeDate) {
            TimeDate = timeDate;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }


    }
}
