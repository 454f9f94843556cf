/*
 * Holds one page of order records: a message, an int code, three int paging values and a list of
 * DataBean rows. Only DataBean implements Serializable, so a single row can go through Java
 * serialization while the wrapper cannot. Every row field, including prices, counts and times, is
 * a String stored and returned as given, and no method converts, validates or derives a value.
 */
package com.drasalin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, so writing a MyOrderListEntity through ObjectOutputStream throws
 * NotSerializableException, even though its rows would serialize.
 */
public class MyOrderListEntity {

    private String msg;
    private int code;
    /**
     * These paging ints read 0 until set, so an unset page cannot be told apart from a stored 0.
     */
    private int allpage;
    private int page;
    private int pagesize;
    /**
     * Null until setData runs; getData hands back the same reference that was set.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAllpage() {
        return allpage;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializes because every field is a String; adding a field of a non-serializable type would
     * make writeObject throw NotSerializableException. With no serialVersionUID declared, Java
     * derives one from the class shape, so adding, removing or retyping a field makes earlier
     * serialized rows fail to load with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private String BusinessName;
        private String TrainingName;
        private String OrderNo;
        private String OrderID;
        private String OrderType;
        private String UserID;
        private String VenueID;
        private String GoodsID;
        private String BelongVenueID;
        private String VenueName;
        private String Title;
        private String Spec;
        /**
         * OrderPrice, RefundPrice, NetPrice and SinlgePrice are text, and nothing here relates
         * them to each other or to Count, so any arithmetic or consistency rule sits with callers.
         */
        private String OrderPrice;
        private String PlacesetID;
        private String TimeDate;
        private String TimeList;
        private String PayType;
        private String OrderStatus;
        private String CancelReason;
        private String RefundPrice;
        private String AddTime;
        private String PayTime;
        private String Remark;
        private String IsComment;
        private String SubjectID;
        private String OrderImage;
        private String OpenInfo;
        /**
         * Kept as text; Integer.parseInt on it throws NumberFormatException for null or an empty
         * string.
         */
        private String Count;
        private String OrderClass;
        private String NetPrice;
        private String SinlgePrice;
        private String Tel;
        private String OpenType;
        /**
         * Separate from PayTime and set on its own; its lowercase start still yields the accessors
         * getUserPaytime and setUserPaytime.
         */
        private String userPaytime;

        /**
         * Accessors are listed in a different order from the fields; each one still reads or
         * writes only its own field.
         */
        public String getOpenType() {
            return OpenType;
        }

        public void setOpenType(String OpenType) {
            this.OpenType = OpenType;
        }

        public String getBelongVenueID() {
            return BelongVenueID;
        }

        public void setBelongVenueID(String BelongVenueID) {
            this.BelongVenueID = BelongVenueID;
        }

        public String getRefundPrice() {
            return RefundPrice;
        }

        public void setRefundPrice(String RefundPrice) {
            this.RefundPrice = RefundPrice;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getUserPaytime() {
            return userPaytime;
        }

        public void setUserPaytime(String userPaytime) {
            this.userPaytime = userPaytime;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        /**
         * Reads Unit, which is declared further down; Java resolves instance fields across the
         * whole class body, so where a field is declared has no effect.
         */
        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        /**
         * Starts null like the others and, as a String field, is part of the serialized state of a
         * row.
         */
        private String Unit;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        /**
         * Returns the value under the name SinlgePrice exactly as spelled in the field.
         */
        public String getSinlgePrice() {
            return SinlgePrice;
        }

        public void setSinlgePrice(String SinlgePrice) {
            this.SinlgePrice = SinlgePrice;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String OrderType) {
            this.OrderType = OrderType;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getTrainingName() {
            return TrainingName;
        }

        public void setTrainingName(String TrainingName) {
            this.TrainingName = TrainingName;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getOrderImage() {
            return OrderImage;
        }

        public void setOrderImage(String OrderImage) {
            this.OrderImage = OrderImage;
        }

        public String getBusinessName() {
            return BusinessName;
        }

        public void setBusinessName(String BusinessName) {
            this.BusinessName = BusinessName;
        }

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String VenueName) {
            this.VenueName = VenueName;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(String OrderPrice) {
            this.OrderPrice = OrderPrice;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        /**
         * One String, not a collection; any list inside it is left to callers to split.
         */
        public String getTimeList() {
            return TimeList;
        }

        public void setTimeList(String TimeList) {
            this.TimeList = TimeList;
        }

        public String getNetPrice() {
            return NetPrice;
        }

        public void setNetPrice(String NetPrice) {
            this.NetPrice = NetPrice;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String OrderClass) {
            this.OrderClass = OrderClass;
        }

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String CancelReason) {
            this.CancelReason = CancelReason;
        }

        public String getOpenInfo() {
            return OpenInfo;
        }

        public void setOpenInfo(String OpenInfo) {
            this.OpenInfo = OpenInfo;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getTimeDate() {
            return TimeDate;
        }

        /**
         * Stored as given; no date parsing or format check happens here.
         */
        public void setTimeDate(String TimeDate) {
            this.TimeDate = TimeDate;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String IsComment) {
            this.IsComment = IsComment;
        }

        public String getPlacesetID() {
            return PlacesetID;
        }

        public void setPlacesetID(String PlacesetID) {
            this.PlacesetID = PlacesetID;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        /**
         * The last setter; it overwrites SubjectID with any text, including null.
         */
        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }
    }
}
