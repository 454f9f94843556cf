/*
 * Holds one list response as plain mutable values: a status code and message, a total count, and
 * three lists of nested records for places, sports and ads. Nothing is computed, validated or
 * linked here; each getter returns exactly what the matching setter last stored. Every field
 * starts at its Java default until set, so readers must expect 0, false or null for anything never
 * assigned. The three nested static classes are independent records of String attributes, apart
 * from one boolean flag in SportListBean, and callers do any parsing or matching between the lists
 * themselves.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * A top-level holder with one getter and one setter per field and no constructor beyond the
 * default one, so an instance is built empty and then filled through the setters in any order.
 */
public class ReserveFielListEntity {

    /**
     * Starts at 0 and stays 0 until setCode is called; nothing here gives any value a meaning or
     * checks it.
     */
    private int code;
    /**
     * Null until set; no default message is supplied.
     */
    private String msg;
    /**
     * Stored independently of the lists below, so nothing keeps it equal to placeList.size() or to
     * any other list size; a count of 5 with a list of 2 is accepted as is.
     */
    private int allCount;
    /**
     * Null, not an empty list, until setPlaceList is called, so callers must check for null before
     * iterating.
     */
    private List<PlaceListBean> placeList;
    /**
     * Like placeList, this starts null and is replaced wholesale by its setter.
     */
    private List<SportListBean> sportList;
    /**
     * Like the other two lists, this starts null; its elements are the AdListBean records defined
     * below.
     */
    private List<AdListBean> adList;

    public int getCode() {
        return code;
    }

    /**
     * Overwrites any earlier value; repeated calls keep only the last one.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in later calls on this object.
     */
    public List<PlaceListBean> getPlaceList() {
        return placeList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller and this object share
     * one list; passing null clears the field.
     */
    public void setPlaceList(List<PlaceListBean> placeList) {
        this.placeList = placeList;
    }

    public List<SportListBean> getSportList() {
        return sportList;
    }

    public void setSportList(List<SportListBean> sportList) {
        this.sportList = sportList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * A static nested record, so it can be created without an instance of the outer class. Every
     * attribute is a String, which means any numeric, time or status value arrives unparsed and
     * each caller must convert and null-check it before use.
     */
    public static class PlaceListBean {

        /**
         * Field names keep their mixed capitalisation, while the accessors use the capitalised
         * form after get or set, for example getParentID for ParentID and getVenuename for
         * venuename.
         */
        private String ParentID;
        private String PlaceID;
        private String LimitTime;
        private String venuename;
        private String address;
        private String EndTime;
        private String IsClose;
        private String BeginTime;
        private String ImageDetails;
        private String VenueAuditStatus;
        private String AddTime;
        private String placename;
        private String LimitNum;
        private String ImageList;
        private String PlaceSetID;
        private String Validity;
        private String Price;
        private String SystemAuditStatus;
        private String UserID;
        private String PlaceNum;
        private String PlaceIntro;
        private String VenueID;
        private String TicketPrice;

        public String getParentID() {
            return ParentID;
        }

        /**
         * The parameter has the same name as the field, so the this qualifier is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself and the
         * field would stay null.
         */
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

        public String getVenuename() {
            return venuename;
        }

        public void setVenuename(String venuename) {
            this.venuename = venuename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        /**
         * Distinct from venuename; the two are separate fields and neither is derived from the
         * other.
         */
        public String getPlacename() {
            return placename;
        }

        public void setPlacename(String placename) {
            this.placename = placename;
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

        public String getPlaceSetID() {
            return PlaceSetID;
        }

        public void setPlaceSetID(String PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }

        public String getValidity() {
            return Validity;
        }

        public void setValidity(String Validity) {
            this.Validity = Validity;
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

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getTicketPrice() {
            return TicketPrice;
        }

        public void setTicketPrice(String TicketPrice) {
            this.TicketPrice = TicketPrice;
        }
    }

    /**
     * Another static nested record with String attributes plus one boolean, cStatus, which is the
     * only field in this file with an explicit initial value.
     */
    public static class SportListBean {

        /**
         * Explicitly false, which matches the Java default for a boolean field; unlike the String
         * fields beside it, it can never be null.
         */
        private boolean cStatus=false;
        private String ListID;
        private String ImageList;
        private String PlaceID;
        private String IsClose;
        private String ImageDetails;
        private String Attribute;
        private String Logo;
        private String AppLogo;
        private String AddTime;
        private String PlaceName;

        /**
         * Uses the get prefix with a lowercase letter after it, so callers look it up as
         * getcStatus and setcStatus, not as isCStatus.
         */
        public boolean getcStatus() {
            return cStatus;
        }

        public void setcStatus(boolean cStatus) {
            this.cStatus = cStatus;
        }

        public String getPlaceName() {
            return PlaceName;
        }

        public void setPlaceName(String PlaceName) {
            this.PlaceName = PlaceName;
        }

        /**
         * Holds its own PlaceID value; nothing here ties it to the PlaceID of any PlaceListBean in
         * the same response, so any matching is left to callers.
         */
        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            this.PlaceID = PlaceID;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getAttribute() {
            return Attribute;
        }

        public void setAttribute(String Attribute) {
            this.Attribute = Attribute;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getImageDetails() {
            return ImageDetails;
        }

        public void setImageDetails(String ImageDetails) {
            this.ImageDetails = ImageDetails;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getAppLogo() {
            return AppLogo;
        }

        public void setAppLogo(String AppLogo) {
            this.AppLogo = AppLogo;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getImageList() {
            return ImageList;
        }

        public void setImageList(String ImageList) {
            this.ImageList = ImageList;
        }
    }

    /**
     * The third static nested record, made up only of String attributes, with the same
     * null-until-set behaviour and this-qualified setters as the other two.
     */
    public static class AdListBean {

        /**
         * VenueID, UserID, ParentID, IsClose, AddTime and the two audit status fields share names
         * with fields of PlaceListBean, but the classes are unrelated and no value is copied
         * between them.
         */
        private String VenueID;
        private String BusinessID;
        private String AdPositionID;
        /**
         * Held as a String even though the name suggests a count, so adding to it requires parsing
         * first, and a null or non-numeric value has to be handled by the caller.
         */
        private String ClickNum;
        private String UserID;
        private String VenueAuditStatus;
        private String AdName;
        private String IsClose;
        private String ListID;
        private String SystemAuditStatus;
        private String AdLink;
        private String AdPath;
        private String AddTime;
        private String AdID;
        private String AdSmallPic;
        private String AdIntro;
        private String ParentID;

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(String BusinessID) {
            this.BusinessID = BusinessID;
        }

        public String getAdPositionID() {
            return AdPositionID;
        }

        public void setAdPositionID(String AdPositionID) {
            this.AdPositionID = AdPositionID;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }

        public String getAdName() {
            return AdName;
        }

        public void setAdName(String AdName) {
            this.AdName = AdName;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getAdLink() {
            return AdLink;
        }

        public void setAdLink(String AdLink) {
            this.AdLink = AdLink;
        }

        public String getAdPath() {
            return AdPath;
        }

        public void setAdPath(String AdPath) {
            this.AdPath = AdPath;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getAdID() {
            return AdID;
        }

        public void setAdID(String AdID) {
            this.AdID = AdID;
        }

        public String getAdSmallPic() {
            return AdSmallPic;
        }

        public void setAdSmallPic(String AdSmallPic) {
            this.AdSmallPic = AdSmallPic;
        }

        public String getAdIntro() {
            return AdIntro;
        }

        public void setAdIntro(String AdIntro) {
            this.AdIntro = AdIntro;
        }

        public String getParentID() {
            return ParentID;
        }

        /**
         * Last accessor of the file; like every setter here it simply replaces the stored value,
         * and passing null resets the field to its initial state.
         */
        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }
    }
}
