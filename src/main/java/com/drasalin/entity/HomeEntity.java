/*
 * Groups a status message, an int code and three lists of records, where each list holds its own
 * static nested bean type made only of String fields. Data moves in and out only through plain
 * getters and setters, which store and return references exactly as given, with no copying,
 * checking or conversion. Nothing is computed here and no call order is required, but any field
 * read before its setter runs comes back null, or 0 for code.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances compare by identity even when
 * every field holds the same values, and List.contains or remove on them matches only the exact
 * object.
 */
public class HomeEntity {

    /**
     * Stays null until setMsg runs; there is no constructor that fills it.
     */
    private String msg;
    /**
     * An int, so it reads 0 before setCode runs, and a 0 read cannot be told apart from an
     * explicitly stored 0.
     */
    private int code;
    /**
     * The three list fields start null rather than empty, so iterating getPlaceList, getBbsList or
     * getAdList before the matching setter runs throws NullPointerException.
     */
    private List<PlaceListBean> placeList;
    private List<BbsListBean> bbsList;
    private List<AdListBean> adList;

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

    /**
     * Returns the stored list itself, so adding to or removing from the result changes what this
     * object holds.
     */
    public List<PlaceListBean> getPlaceList() {
        return placeList;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later edits made through that
     * reference show up here; passing null clears the field.
     */
    public void setPlaceList(List<PlaceListBean> placeList) {
        this.placeList = placeList;
    }

    public List<BbsListBean> getBbsList() {
        return bbsList;
    }

    /**
     * Accepts any List implementation, including an unmodifiable one, and getBbsList then hands
     * back that same instance with its mutability rules unchanged.
     */
    public void setBbsList(List<BbsListBean> bbsList) {
        this.bbsList = bbsList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Same reference rule as the other list setters: the field becomes the caller's object, not a
     * snapshot of it.
     */
    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * Static nested, so instances are created without any HomeEntity; every field is a String,
     * including those named for IDs, times and flags, so nothing is parsed or type-checked on set.
     */
    public static class PlaceListBean {

        /**
         * Fields begin with a capital letter and each setter names its parameter identically, so
         * the setters rely on this. to reach the field; a bare assignment would only reassign the
         * parameter and leave the field null.
         */
        private String PlaceName;
        private String PlaceID;
        private String ListID;
        private String Attribute;
        /**
         * A flag kept as text, so callers compare strings, and null means it was never set.
         */
        private String IsClose;
        private String ImageDetails;
        private String AddTime;
        private String AppLogo;
        private String Logo;
        /**
         * One String, not a collection; any list structure inside it is left to callers to parse,
         * unlike placeList, which is a real List.
         */
        private String ImageList;

        public String getPlaceName() {
            return PlaceName;
        }

        public void setPlaceName(String PlaceName) {
            this.PlaceName = PlaceName;
        }

        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            // IDs stay as text, so values such as 007 keep their leading zeros and are never
            // range-checked.
            this.PlaceID = PlaceID;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            // ListID also exists in BbsListBean and AdListBean as separate fields; setting it on
            // one bean affects no other bean.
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
            // The time is stored as given; no parsing happens, so a malformed value is only
            // noticed by whoever later reads it.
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
     * Carries the same fields as MotionEntity.DataBean minus PostContentImgList and VenueName, yet
     * the two types are unrelated, so moving a record from one to the other means copying field by
     * field.
     */
    public static class BbsListBean {

        private String PostID;
        private String PostType;
        private String Title;
        private String PostContent;
        private String FieldName;
        private String FieldID;
        private String IsHot;
        private String IsTop;
        private String IsTopTime;
        private String IsRecommend;
        private String IsAPP;
        /**
         * Counts are kept as text, so adding one click needs Integer.parseInt first, which throws
         * NumberFormatException on null or an empty string.
         */
        private String ClickNum;
        private String CollectionNum;
        /**
         * A field of its own, separate from ClickNum; its setter reads setSetClickNum, so a search
         * for setClickNum finds only the other one.
         */
        private String SetClickNum;
        private String SetCollectionNum;
        private String Address;
        private String BeginTime;
        private String EndTime;
        private String VenueID;
        private String IsClose;
        private String AddTime;
        private String UserHead;
        private String UserID;
        private String NickName;
        /**
         * The only field here that starts lowercase; its accessors still read getPostcomment and
         * setPostcomment.
         */
        private String postcomment;
        private String ListID;
        private String IsPurify;
        private String LastTime;

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            this.PostID = PostID;
        }

        public String getPostType() {
            return PostType;
        }

        public void setPostType(String PostType) {
            this.PostType = PostType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String PostContent) {
            this.PostContent = PostContent;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String FieldID) {
            this.FieldID = FieldID;
        }

        public String getIsHot() {
            return IsHot;
        }

        public void setIsHot(String IsHot) {
            this.IsHot = IsHot;
        }

        public String getIsTop() {
            return IsTop;
        }

        public void setIsTop(String IsTop) {
            this.IsTop = IsTop;
        }

        public String getIsTopTime() {
            return IsTopTime;
        }

        public void setIsTopTime(String IsTopTime) {
            this.IsTopTime = IsTopTime;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getIsAPP() {
            return IsAPP;
        }

        public void setIsAPP(String IsAPP) {
            this.IsAPP = IsAPP;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getCollectionNum() {
            return CollectionNum;
        }

        public void setCollectionNum(String CollectionNum) {
            this.CollectionNum = CollectionNum;
        }

        public String getSetClickNum() {
            return SetClickNum;
        }

        /**
         * Writes SetClickNum only; ClickNum is left as it was, since no setter touches more than
         * its own field.
         */
        public void setSetClickNum(String SetClickNum) {
            this.SetClickNum = SetClickNum;
        }

        public String getSetCollectionNum() {
            return SetCollectionNum;
        }

        public void setSetCollectionNum(String SetCollectionNum) {
            this.SetCollectionNum = SetCollectionNum;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPostcomment() {
            return postcomment;
        }

        public void setPostcomment(String postcomment) {
            this.postcomment = postcomment;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getIsPurify() {
            return IsPurify;
        }

        public void setIsPurify(String IsPurify) {
            this.IsPurify = IsPurify;
        }

        public String getLastTime() {
            return LastTime;
        }

        public void setLastTime(String LastTime) {
            this.LastTime = LastTime;
        }
    }

    /**
     * One object per adList entry; its ClickNum, ListID, AddTime, IsClose, UserID and VenueID
     * share names with the other beans but are independent fields.
     */
    public static class AdListBean {

        private String AdID;
        private String AdName;
        private String AdIntro;
        private String AdPositionID;
        private String AdSmallPic;
        private String AdPath;
        private String AdLink;
        private String ClickNum;
        private String ListID;
        private String AddTime;
        private String IsClose;
        private String UserID;
        private String VenueID;
        /**
         * VenueAuditStatus and SystemAuditStatus are two unrelated strings; no method combines
         * them, so any rule involving both lives in callers.
         */
        private String VenueAuditStatus;
        private String SystemAuditStatus;
        private String BusinessID;
        /**
         * Stored text only; nothing here looks it up or links it to another AdListBean.
         */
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
            // Like every setter in this file, it accepts null and performs no validation.
            this.ParentID = ParentID;
        }
    }
}
