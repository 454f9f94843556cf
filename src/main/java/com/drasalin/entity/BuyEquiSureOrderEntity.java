/*
 * Holds the data of a confirmed equipment purchase: a top-level result made of an int code, a
 * message, venue and business names, a balance, and one nested order record. All state lives in
 * private fields reached only through plain getters and setters, with no logic, validation or
 * conversion between them, so callers must set every value themselves and read back exactly what
 * they stored. Every value except code is a String, prices and counts included. Reference fields
 * start as null and code as 0 until a setter runs.
 */
package com.drasalin.entity;

/**
 * 实现功能：购买器材，确认订单
 */

public class BuyEquiSureOrderEntity {

    /**
     * Defaults to 0 until setCode runs; no range is enforced, so any int is kept.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setOrderModel is called, so callers reading nested fields must handle a
     * null order.
     */
    private OrderModelBean orderModel;
    private String venueName;
    private String businessName;
    /**
     * Kept as text, not a number; arithmetic on it needs parsing first, such as new
     * BigDecimal(balance).
     */
    private String balance;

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

    /**
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this entity too.
     */
    public OrderModelBean getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModelBean orderModel) {
        this.orderModel = orderModel;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Static, so it can be created without an outer entity and reused or set independently through
     * setOrderModel.
     */
    public static class OrderModelBean {

        private String OrderID;
        private String OrderNo;
        /**
         * The field and its accessors share this spelling, so a rename has to change field, getter
         * and setter together.
         */
        private String SinlgePrice;
        /**
         * Prices are strings with no numeric check; a value such as "15.00" must be parsed before
         * comparing or adding, and non-numeric text fails at that parse.
         */
        private String OrderPrice;
        private String NetPrice;
        private String RefundPrice;
        private String UserID;
        private String PayType;
        private String PayTime;
        private String OrderImage;
        private String OrderStatus;
        private String OrderType;
        private String OrderClass;
        private String OpenType;
        private String OpenInfo;
        private String Remark;
        private String VenueID;
        private String BelongVenueID;
        private String PlacesetID;
        /**
         * A String, not an int: "2" needs Integer.parseInt before use, and an empty or non-numeric
         * value throws NumberFormatException there.
         */
        private String Count;
        private String Spec;
        private String Unit;
        private String Title;
        private String SubjectID;
        private String GoodsID;
        private String AddTime;
        /**
         * A String rather than a boolean, so its getter is getIsComment and callers compare the
         * text themselves.
         */
        private String IsComment;
        private String CancelReason;
        private String Tel;

        public String getOrderID() {
            return OrderID;
        }

        /**
         * Like every setter here, assigns directly without copying or validation, so null and
         * empty strings are accepted.
         */
        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getSinlgePrice() {
            return SinlgePrice;
        }

        public void setSinlgePrice(String SinlgePrice) {
            this.SinlgePrice = SinlgePrice;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(String OrderPrice) {
            this.OrderPrice = OrderPrice;
        }

        public String getNetPrice() {
            return NetPrice;
        }

        public void setNetPrice(String NetPrice) {
            this.NetPrice = NetPrice;
        }

        public String getRefundPrice() {
            return RefundPrice;
        }

        public void setRefundPrice(String RefundPrice) {
            this.RefundPrice = RefundPrice;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getOrderImage() {
            return OrderImage;
        }

        public void setOrderImage(String OrderImage) {
            this.OrderImage = OrderImage;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String OrderType) {
            this.OrderType = OrderType;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String OrderClass) {
            this.OrderClass = OrderClass;
        }

        public String getOpenType() {
            return OpenType;
        }

        public void setOpenType(String OpenType) {
            this.OpenType = OpenType;
        }

        public String getOpenInfo() {
            return OpenInfo;
        }

        public void setOpenInfo(String OpenInfo) {
            this.OpenInfo = OpenInfo;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getBelongVenueID() {
            return BelongVenueID;
        }

        public void setBelongVenueID(String BelongVenueID) {
            this.BelongVenueID = BelongVenueID;
        }

        public String getPlacesetID() {
            return PlacesetID;
        }

        public void setPlacesetID(String PlacesetID) {
            this.PlacesetID = PlacesetID;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String IsComment) {
            this.IsComment = IsComment;
        }

        /**
         * Null until set, like all nested fields; nothing ties it to OrderStatus.
         */
        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String CancelReason) {
            this.CancelReason = CancelReason;
        }

        public String getTel() {
            return Tel;
        }

        /**
         * Stored as given; no format check is made on the number.
         */
        public void setTel(String Tel) {
            this.Tel = Tel;
        }
    }
}
