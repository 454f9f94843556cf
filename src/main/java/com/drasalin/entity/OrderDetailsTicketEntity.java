package com.drasalin.entity;

import java.util.List;
/**
 * A ticket order's details (OrderDetailsTwoActivity): the order, its venue and its codes, each
 * with its state (OrderCodeStatus 0 unused, 1 used, 2 cancelled).
 */
public class OrderDetailsTicketEntity {

    private String orderImage;
    private String orderNo;
    private int code;
    private String userCount;
    private String payTime;
    private String userPhone;
    private String netPrice;
    private String venuePhone;
    private String title;
    private String venueAddress;
    private String venueName;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
    private List<CodeArrayBean> codeArray;
    public List<CodeArrayBean> getCodeArray() {
        return codeArray;
    }

    public void setCodeArray(List<CodeArrayBean> codeArray) {
        this.codeArray = codeArray;
    }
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
