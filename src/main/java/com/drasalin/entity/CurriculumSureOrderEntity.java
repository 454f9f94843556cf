/*
 * Carries the result of confirming a curriculum order: an int code, a message, a balance, venue
 * and training names, and one nested OrderModelBean with the order's own fields. All values except
 * code are strings, and every accessor just stores or returns a reference, so amounts, counts and
 * status values reach callers as unparsed text. A new instance has code 0 and null everywhere
 * else, including orderModel, so callers must check orderModel before reading nested fields.
 */
package com.drasalin.entity;

public class CurriculumSureOrderEntity {

    /**
     * Reads 0 until set, and no value of it is interpreted anywhere in this class.
     */
    private int code;
    private String msg;
    /**
     * A single nested object, not a list. getOrderModel returns the stored reference, so setting
     * fields on the result changes this entity directly.
     */
    private OrderModelBean orderModel;
    /**
     * Balance is text. Comparing it with OrderPrice or NetPrice requires parsing both values, and
     * a null or malformed value fails at that parse, not here.
     */
    private String balance;
    private String venueName;
    private String trainingName;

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

    public OrderModelBean getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModelBean orderModel) {
        this.orderModel = orderModel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    /**
     * Field names start with capitals while the getters and setters use bean naming, so reflection
     * on fields and introspection of properties report different spellings. Anything that maps
     * these values by name must use the form it reads through.
     */
    public static class OrderModelBean {

        private String OrderID;
        private String OrderNo;
        /**
         * The field and both of its accessors use the exact spelling SinlgePrice, so any lookup by
         * field or method name must use that spelling.
         */
        private String SinlgePrice;
        /**
         * OrderPrice, NetPrice and RefundPrice are independent strings; no relation among them, or
         * with SinlgePrice and Count, is computed or checked here.
         */
        private String OrderPrice;
        private String NetPrice;
        private String RefundPrice;
        private String UserID;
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
         * Count is text as well, so deriving a total from it and a price needs both values parsed
         * first, with null handled by the caller.
         */
        private String Count;
        private String Spec;
        private String Unit;
        private String Title;
        private String SubjectID;
        private String GoodsID;
        private String AddTime;
        private String IsComment;
        private String CancelReason;
        private String Tel;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getSinlgePrice() {
            return SinlgePrice;
        }

        public void setSinlgePrice(String singlePrice) {
            SinlgePrice = singlePrice;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            OrderPrice = orderPrice;
        }

        public String getNetPrice() {
            return NetPrice;
        }

        public void setNetPrice(String netPrice) {
            NetPrice = netPrice;
        }

        public String getRefundPrice() {
            return RefundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            RefundPrice = refundPrice;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getOrderImage() {
            return OrderImage;
        }

        public void setOrderImage(String orderImage) {
            OrderImage = orderImage;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            OrderType = orderType;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String orderClass) {
            OrderClass = orderClass;
        }

        public String getOpenType() {
            return OpenType;
        }

        public void setOpenType(String openType) {
            OpenType = openType;
        }

        public String getOpenInfo() {
            return OpenInfo;
        }

        public void setOpenInfo(String openInfo) {
            OpenInfo = openInfo;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String venueID) {
            VenueID = venueID;
        }

        public String getBelongVenueID() {
            return BelongVenueID;
        }

        public void setBelongVenueID(String belongVenueID) {
            BelongVenueID = belongVenueID;
        }

        public String getPlacesetID() {
            return PlacesetID;
        }

        public void setPlacesetID(String placesetID) {
            PlacesetID = placesetID;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String subjectID) {
            SubjectID = subjectID;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String isComment) {
            IsComment = isComment;
        }

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String cancelReason) {
            CancelReason = cancelReason;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }
    }
}
