/*
 * Holds a reply made of an int status code, a message and two lists of nested static beans: one
 * list of places and one list of ads. Every class here is a plain holder. Setters store what they
 * are given and getters hand back that same reference, with no validation, defaults or conversion.
 * Nearly every value is kept as a String, including times, prices and counts, so any parsing or
 * comparison is left to the caller. Only the place bean's VenueID and PlaceSetID are ints.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * A fresh instance has code 0 and null msg, placeList and adList until their setters run, so
 * readers must null-check the lists before iterating over them.
 */
public class ReserveFieldEntity {

    /**
     * As an int field, code starts at 0, so an instance that was never filled cannot be told apart
     * from one whose reply carried 0.
     */
    private int code;
    private String msg;

    /**
     * Each element is a PlaceListBean, declared below.
     */
    private List<PlaceListBean> placeList;

    /**
     * Each element is an AdListBean, declared at the end of this class.
     */
    private List<AdListBean> adList;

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
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this entity's list as well.
     */
    public List<PlaceListBean> getPlaceList() {
        return placeList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here
     * too; null is stored as given.
     */
    public void setPlaceList(List<PlaceListBean> placeList) {
        this.placeList = placeList;
    }

    /**
     * Returns the same list object that was set, or null if setAdList was never called.
     */
    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * One place entry. Most field names start with a capital, while detailpic and listpic are
     * lower case, and the accessor names are built from them, e.g. PlaceID gives getPlaceID and
     * setPlaceID, and listpic gives getListpic and setListpic.
     */
    public static class PlaceListBean {
        /**
         * BeginTime, EndTime, LimitTime, AddTime and Validity are raw text, and nothing here
         * parses them, so any ordering or range check must parse them first.
         */
        private String BeginTime;
        private String EndTime;
        /**
         * IsClose is a String, not a boolean, so a check must compare it against the text the data
         * uses; null means it was never set.
         */
        private String IsClose;
        private String ParentID;
        private String LimitTime;
        private String PlaceID;
        private String PlaceNum;
        private String PlaceIntro;
        /**
         * VenueID is an int here but a String in AdListBean, so matching a place to an ad by venue
         * needs a conversion on one side; unset, it reads 0.
         */
        private int VenueID;
        private String detailpic;
        private String PlaceName;
        /**
         * PlaceSetID is an int like VenueID and reads 0 when never set, the same as a real 0.
         */
        private int PlaceSetID;
        private String Validity;
        private String listpic;
        /**
         * Price and TicketPrice are text. Turning e.g. "12.50" into a number for arithmetic is up
         * to the caller, and that conversion can fail on null or non-numeric input.
         */
        private String Price;
        private String TicketPrice;
        private String AddTime;
        /**
         * LimitNum is a count held as text, so comparing it with a booked amount needs parsing
         * first.
         */
        private String LimitNum;
        /**
         * ImageList and ImageDetails are single strings; this class does no splitting into
         * separate images.
         */
        private String ImageList;
        private String ImageDetails;
        /**
         * VenueAuditStatus and SystemAuditStatus are two independent String statuses, and nothing
         * here combines them or keeps them consistent with IsClose.
         */
        private String VenueAuditStatus;
        private String SystemAuditStatus;
        private String UserID;

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }
        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            this.PlaceID = PlaceID;
        }
        public String getLimitTime() {
            return LimitTime;
        }

        public void setLimitTime(String LimitTime) {
            this.LimitTime = LimitTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getImageDetails() {
            return ImageDetails;
        }

        public void setImageDetails(String ImageDetails) {
            this.ImageDetails = ImageDetails;
        }
        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }
        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
        public String getLimitNum() {
            return LimitNum;
        }

        public void setLimitNum(String LimitNum) {
            this.LimitNum = LimitNum;
        }
        public String getImageList() {
            return ImageList;
        }

        public void setImageList(String ImageList) {
            this.ImageList = ImageList;
        }
        public String getPlaceName() {
            return PlaceName;
        }

        public void setPlaceName(String PlaceName) {
            this.PlaceName = PlaceName;
        }
        /**
         * Returns the int field directly, with no null case, unlike the String getters around it.
         */
        public int getPlaceSetID() {
            return PlaceSetID;
        }

        public void setPlaceSetID(int PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }
        public String getValidity() {
            return Validity;
        }

        public void setValidity(String Validity) {
            this.Validity = Validity;
        }
        public String getListpic() {
            return listpic;
        }

        public void setListpic(String listpic) {
            this.listpic = listpic;
        }
        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }
        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }
        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
        public String getPlaceNum() {
            return PlaceNum;
        }

        public void setPlaceNum(String PlaceNum) {
            this.PlaceNum = PlaceNum;
        }
        public String getPlaceIntro() {
            return PlaceIntro;
        }

        public void setPlaceIntro(String PlaceIntro) {
            this.PlaceIntro = PlaceIntro;
        }
        /**
         * Returns 0 for a bean whose VenueID was never set.
         */
        public int getVenueID() {
            return VenueID;
        }

        public void setVenueID(int VenueID) {
            this.VenueID = VenueID;
        }
        public String getDetailpic() {
            return detailpic;
        }

        public void setDetailpic(String detailpic) {
            this.detailpic = detailpic;
        }
        public String getTicketPrice() {
            return TicketPrice;
        }

        public void setTicketPrice(String TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

    }

    /**
     * One ad entry with the same plain get/set pattern as PlaceListBean, except that every field
     * here is a String, VenueID included.
     */
    public static class AdListBean {
        private String AdID;
        private String AdName;
        private String AdIntro;
        private String AdPositionID;
        private String AdSmallPic;
        private String AdPath;
        private String AdLink;
        /**
         * ClickNum is a count in text form, so incrementing it means parsing it, adding, and
         * writing the new text back through setClickNum.
         */
        private String ClickNum;
        private String ListID;
        private String AddTime;
        private String IsClose;
        private String UserID;
        /**
         * VenueID is a String here, unlike PlaceListBean's int VenueID.
         */
        private String VenueID;
        private String VenueAuditStatus;
        /**
         * Like the place bean, this ad bean carries separate venue and system audit statuses as
         * unconstrained text.
         */
        private String SystemAuditStatus;
        private String BusinessID;
        private String ParentID;

        public String getAdID() {
            return AdID;
        }

        public void setAdID(String AdID) {
            this.AdID = AdID;
        }

        public String getAdName() {
            return AdName;
        }

        public void setAdName(String AdName) {
            this.AdName = AdName;
        }

        public String getAdIntro() {
            return AdIntro;
        }

        public void setAdIntro(String AdIntro) {
            this.AdIntro = AdIntro;
        }

        public String getAdPositionID() {
            return AdPositionID;
        }

        public void setAdPositionID(String AdPositionID) {
            this.AdPositionID = AdPositionID;
        }

        public String getAdSmallPic() {
            return AdSmallPic;
        }

        public void setAdSmallPic(String AdSmallPic) {
            this.AdSmallPic = AdSmallPic;
        }

        public String getAdPath() {
            return AdPath;
        }

        public void setAdPath(String AdPath) {
            this.AdPath = AdPath;
        }

        public String getAdLink() {
            return AdLink;
        }

        public void setAdLink(String AdLink) {
            this.AdLink = AdLink;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        /**
         * Returns the venue id as text, or null if it was never set.
         */
        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(String BusinessID) {
            this.BusinessID = BusinessID;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }
    }
}
