/*
 * Holds a nested tree of plain data: a top-level result with an int code, three strings, three
 * single nested beans, four typed lists and one untyped list. Each nested type is a static member
 * class with private String fields and matching getters and setters, and has no validation,
 * parsing or defaults beyond Java's own. Values get in through setters, reflection or Java
 * deserialization. No call order is required: a getter called before its setter yields null, or 0
 * for code. Records in different lists are tied together only by equal ID strings such as
 * PlaceSetID, TimeID and VenueID, and no code here compares them.
 */
package com.drasalin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the version from
 * the class shape. Adding, removing or renaming a field changes that version, and streams written
 * before the change then fail to deserialize with InvalidClassException. Writing an instance with
 * ObjectOutputStream works only if every non-null nested bean, each stored list implementation and
 * every element of adList are serializable too. The class inherits equals and hashCode from
 * Object, so two instances holding the same values are still unequal.
 */
public class ReserveFieldDetailEntity implements Serializable {

    /**
     * Primitive int, so an instance whose code was never set reads 0 rather than null. This field
     * alone cannot tell an explicit 0 from an absent value.
     */
    private int code;
    private String msg;
    private String imgStr;
    /**
     * The three single nested beans start as null and stay null until set. A chain like
     * getVenueModel().getVenueName() therefore throws NullPointerException on an instance where
     * only the lists were filled.
     */
    private VenueModelBean venueModel;
    private PlaceSetModelBean placeSetModel;
    private PlaceModelBean placeModel;
    /**
     * Kept as text, and nothing here parses it. Ordering two such values with compareTo goes
     * character by character, not by time, so it matches time order only if both strings share one
     * fixed-width format.
     */
    private String systemTime;
    /**
     * Each list field starts as null, not empty, so a loop over getGoodsList() or any other list
     * getter needs a null check first. A null list and an empty list are different states here.
     */
    private List<GoodsListBean> goodsList;
    private List<OrderListBean> orderList;
    private List<RuleListBean> ruleList;
    private List<TimeListBean> timeList;
    /**
     * Declared with a wildcard, so any List can be stored. Code reading it sees each element as
     * Object and cannot add anything except null without a cast.
     */
    private List<?> adList;

    /**
     * Returns the int as stored. Unlike the String getCode on VenueModelBean, there is nothing to
     * parse and no null case.
     */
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

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }

    /**
     * Returns the stored bean itself, so a setter called on the returned object changes what this
     * entity holds.
     */
    public VenueModelBean getVenueModel() {
        return venueModel;
    }

    /**
     * Stores the reference given, null included, and replaces any earlier bean without touching
     * it.
     */
    public void setVenueModel(VenueModelBean venueModel) {
        this.venueModel = venueModel;
    }

    public PlaceSetModelBean getPlaceSetModel() {
        return placeSetModel;
    }

    public void setPlaceSetModel(PlaceSetModelBean placeSetModel) {
        this.placeSetModel = placeSetModel;
    }

    public PlaceModelBean getPlaceModel() {
        return placeModel;
    }

    public void setPlaceModel(PlaceModelBean placeModel) {
        this.placeModel = placeModel;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Returns the stored reference, not a copy. Adding to or clearing the returned list changes
     * this entity's contents, and so does any later change made through the list that was passed
     * to setGoodsList.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list as is, including null, with no copy and no check on its elements,
     * so the caller and this entity then share one list.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        this.ruleList = ruleList;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * Returns List<?>, so a caller wanting typed elements must cast each one. A wrong cast fails
     * only at that point, as ClassCastException.
     */
    public List<?> getAdList() {
        return adList;
    }

    /**
     * Accepts a list of any element type. Whether the whole entity can still be serialized then
     * depends on those elements.
     */
    public void setAdList(List<?> adList) {
        this.adList = adList;
    }

    /**
     * Static nested class, so an instance holds no reference to a ReserveFieldDetailEntity and can
     * be created, stored or serialized on its own. It is Serializable so that the outer object,
     * which keeps one in venueModel, can be written whole.
     */
    public static class VenueModelBean implements Serializable{

        /**
         * Every field is a String, so values are kept exactly as given. For example, an ID set to
         * "007" reads back as "007", while Integer.parseInt on the same text yields 7.
         */
        private String VenueID;
        private String VenueName;
        private String LinkName;
        private String Licence;
        private String Code;
        private String Tax;
        private String IdentityCard;
        private String OtherLicence;
        private String UserID;
        /**
         * A long run of digits stays intact as a String. Long.parseLong on it would throw
         * NumberFormatException once the value passes 9223372036854775807.
         */
        private String BankNum;
        private String BankName;
        private String BankUserName;
        private String RealName;
        private String Duties;
        private String OperateLicence;
        private String ListID;
        /**
         * A String rather than a boolean, so test it with the expected literal on the left, as in
         * expected.equals(getIsClose()). That form yields false on null instead of throwing,
         * whereas == compares references and can miss equal text.
         */
        private String IsClose;
        private String Address;
        private String AddTime;
        private String SystemAuditStatus;
        private String ParentID;
        private String IsDefault;
        private String PlaceID;
        private String Contact;

        /**
         * VenueID here and the VenueID fields in PlaceSetModelBean, OrderListBean and TimeListBean
         * are separate strings. Keeping them in step is up to whoever calls the setters.
         */
        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String VenueName) {
            this.VenueName = VenueName;
        }

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String LinkName) {
            this.LinkName = LinkName;
        }

        public String getLicence() {
            return Licence;
        }

        public void setLicence(String Licence) {
            this.Licence = Licence;
        }

        /**
         * Returns a String, unlike the outer getCode, which returns int. The two are separate
         * fields with no link between them.
         */
        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getTax() {
            return Tax;
        }

        public void setTax(String Tax) {
            this.Tax = Tax;
        }

        public String getIdentityCard() {
            return IdentityCard;
        }

        public void setIdentityCard(String IdentityCard) {
            this.IdentityCard = IdentityCard;
        }

        public String getOtherLicence() {
            return OtherLicence;
        }

        public void setOtherLicence(String OtherLicence) {
            this.OtherLicence = OtherLicence;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String BankNum) {
            this.BankNum = BankNum;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankUserName() {
            return BankUserName;
        }

        public void setBankUserName(String BankUserName) {
            this.BankUserName = BankUserName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getDuties() {
            return Duties;
        }

        public void setDuties(String Duties) {
            this.Duties = Duties;
        }

        public String getOperateLicence() {
            return OperateLicence;
        }

        public void setOperateLicence(String OperateLicence) {
            this.OperateLicence = OperateLicence;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        /**
         * Stored and returned as text with no set of allowed values. Any value, null included, is
         * accepted by the setter.
         */
        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            this.PlaceID = PlaceID;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }
    }

    /**
     * Static Serializable bean whose fields are all Strings with no checks. Its PlaceSetID is the
     * value that RuleListBean and TimeListBean also carry, so matching those records to this one
     * means comparing these strings with equals.
     */
    public static class PlaceSetModelBean implements Serializable{

        private String PlaceSetID;
        private String PlaceID;
        private String VenueID;
        private String PlaceNum;
        private String IsClose;
        /**
         * BeginTime and EndTime are plain strings, and nothing checks that the begin comes before
         * the end. Compared as text, "9:00".compareTo("10:00") is positive because '9' sorts after
         * '1', so ordering them needs parsing or zero-padded values.
         */
        private String BeginTime;
        private String EndTime;
        /**
         * LimitNum, LimitTime, Price and TicketPrice hold numeric-looking text with no parsing
         * here. A caller converting Price with new BigDecimal(getPrice()) gets
         * NullPointerException if it was never set and NumberFormatException for text that is not
         * a number.
         */
        private String LimitNum;
        private String LimitTime;
        private String Price;
        /**
         * ImageList is one String, not a List, so any splitting of its content happens outside
         * this class.
         */
        private String ImageList;
        private String ImageDetails;
        private String SystemAuditStatus;
        /**
         * VenueAuditStatus and SystemAuditStatus are independent fields, and setting one leaves
         * the other as it was.
         */
        private String VenueAuditStatus;
        private String Validity;
        private String TicketPrice;
        private String PlaceIntro;
        private String AddTime;
        private String ParentID;
        private String UserID;

        public String getPlaceSetID() {
            return PlaceSetID;
        }

        public void setPlaceSetID(String PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }

        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            this.PlaceID = PlaceID;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getPlaceNum() {
            return PlaceNum;
        }

        public void setPlaceNum(String PlaceNum) {
            this.PlaceNum = PlaceNum;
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

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getLimitNum() {
            return LimitNum;
        }

        public void setLimitNum(String LimitNum) {
            this.LimitNum = LimitNum;
        }

        public String getLimitTime() {
            return LimitTime;
        }

        public void setLimitTime(String LimitTime) {
            this.LimitTime = LimitTime;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getImageList() {
            return ImageList;
        }

        public void setImageList(String ImageList) {
            this.ImageList = ImageList;
        }

        public String getImageDetails() {
            return ImageDetails;
        }

        public void setImageDetails(String ImageDetails) {
            this.ImageDetails = ImageDetails;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }

        public String getValidity() {
            return Validity;
        }

        public void setValidity(String Validity) {
            this.Validity = Validity;
        }

        public String getTicketPrice() {
            return TicketPrice;
        }

        public void setTicketPrice(String TicketPrice) {
            this.TicketPrice = TicketPrice;
        }

        public String getPlaceIntro() {
            return PlaceIntro;
        }

        public void setPlaceIntro(String PlaceIntro) {
            this.PlaceIntro = PlaceIntro;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }

    /**
     * Static Serializable bean with ten String fields and their accessors. Its PlaceID is held
     * apart from the PlaceID fields in VenueModelBean and PlaceSetModelBean, and nothing here
     * keeps them equal.
     */
    public static class PlaceModelBean implements Serializable{

        private String PlaceID;
        private String PlaceName;
        private String Attribute;
        /**
         * Logo and AppLogo are two independent fields, so setting one leaves the other unchanged.
         */
        private String Logo;
        private String ImageList;
        private String ImageDetails;
        private String ListID;
        private String AddTime;
        private String IsClose;
        private String AppLogo;

        public String getPlaceID() {
            return PlaceID;
        }

        public void setPlaceID(String PlaceID) {
            this.PlaceID = PlaceID;
        }

        public String getPlaceName() {
            return PlaceName;
        }

        public void setPlaceName(String PlaceName) {
            this.PlaceName = PlaceName;
        }

        public String getAttribute() {
            return Attribute;
        }

        public void setAttribute(String Attribute) {
            this.Attribute = Attribute;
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

        public String getImageDetails() {
            return ImageDetails;
        }

        public void setImageDetails(String ImageDetails) {
            this.ImageDetails = ImageDetails;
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

        public String getAppLogo() {
            return AppLogo;
        }

        public void setAppLogo(String AppLogo) {
            this.AppLogo = AppLogo;
        }
    }

    /**
     * Element type of goodsList. Each instance is one entry with nineteen String fields, their
     * accessors and no logic.
     */
    public static class GoodsListBean implements Serializable{

        private String GoodsID;
        private String GoodsName;
        private String GoodsStatus;
        private String RankID;
        private String OrgID;
        private String UserID;
        private String GoodsImage;
        private String IsIndex;
        private String ListID;
        private String GoodsDetails;
        private String SystemAuditStatus;
        private String VenueAuditStatus;
        private String ParentID;
        /**
         * Lower-case, unlike its neighbours. getPrice and setPrice read and write this field, so
         * Java serialization and any reflection keyed on field names see it as price.
         */
        private String price;
        private String FieldID;
        private String FieldName;
        private String IsVenue;
        private String AddTime;
        private String BusinessID;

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

        public String getGoodsStatus() {
            return GoodsStatus;
        }

        public void setGoodsStatus(String GoodsStatus) {
            this.GoodsStatus = GoodsStatus;
        }

        public String getRankID() {
            return RankID;
        }

        public void setRankID(String RankID) {
            this.RankID = RankID;
        }

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String OrgID) {
            this.OrgID = OrgID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getGoodsImage() {
            return GoodsImage;
        }

        public void setGoodsImage(String GoodsImage) {
            this.GoodsImage = GoodsImage;
        }

        public String getIsIndex() {
            return IsIndex;
        }

        public void setIsIndex(String IsIndex) {
            this.IsIndex = IsIndex;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getGoodsDetails() {
            return GoodsDetails;
        }

        public void setGoodsDetails(String GoodsDetails) {
            this.GoodsDetails = GoodsDetails;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String FieldID) {
            this.FieldID = FieldID;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getIsVenue() {
            return IsVenue;
        }

        public void setIsVenue(String IsVenue) {
            this.IsVenue = IsVenue;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getBusinessID() {
            return BusinessID;
        }

        public void setBusinessID(String BusinessID) {
            this.BusinessID = BusinessID;
        }
    }

    /**
     * Element type of orderList, with thirty-six String fields. Count and the several price fields
     * are stored independently, so nothing is derived here: setting Count and SinlgePrice does not
     * change OrderPrice, and any arithmetic between them has to parse the strings first.
     */
    public static class OrderListBean implements Serializable{

        private String OrderID;
        private String OrderNo;
        private String Title;
        private String PayType;
        private String AddTime;
        private String OrderStatus;
        private String VenueID;
        private String UserID;
        private String IsComment;
        private String NetPrice;
        private String OrderType;
        private String OrderImage;
        private String GoodsID;
        private String Count;
        private String Unit;
        private String Price;
        private String Spec;
        private String Remark;
        private String CancelReason;
        private String SinlgePrice;
        private String RefundPrice;
        private String Tel;
        /**
         * TimeDate and TimeSection are separate text values with no date handling. A date
         * comparison between orders is a string comparison unless the caller parses them.
         */
        private String TimeDate;
        private String TimeSection;
        private String OrderPrice;
        private String OpenInfo;
        private String OrderClass;
        /**
         * Spelled with a lower-case s, so its accessors are getPlacesetID and setPlacesetID. Code
         * written against getPlaceSetID from the other beans will not compile against this class.
         */
        private String PlacesetID;
        private String OrderCode;
        private String OrderCodeStatus;
        private String OrderCodeID;
        private String PayTime;
        private String BelongVenueID;
        private String OpenType;
        private String SubjectID;
        /**
         * TimeID appears here, in RuleListBean and in TimeListBean as separate strings. Linking an
         * order to its time entry means comparing them with equals, since == checks references.
         */
        private String TimeID;

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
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

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String IsComment) {
            this.IsComment = IsComment;
        }

        public String getNetPrice() {
            return NetPrice;
        }

        public void setNetPrice(String NetPrice) {
            this.NetPrice = NetPrice;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String OrderType) {
            this.OrderType = OrderType;
        }

        public String getOrderImage() {
            return OrderImage;
        }

        public void setOrderImage(String OrderImage) {
            this.OrderImage = OrderImage;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String CancelReason) {
            this.CancelReason = CancelReason;
        }

        public String getSinlgePrice() {
            return SinlgePrice;
        }

        public void setSinlgePrice(String SinlgePrice) {
            this.SinlgePrice = SinlgePrice;
        }

        public String getRefundPrice() {
            return RefundPrice;
        }

        public void setRefundPrice(String RefundPrice) {
            this.RefundPrice = RefundPrice;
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

        public void setTimeDate(String TimeDate) {
            this.TimeDate = TimeDate;
        }

        public String getTimeSection() {
            return TimeSection;
        }

        public void setTimeSection(String TimeSection) {
            this.TimeSection = TimeSection;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(String OrderPrice) {
            this.OrderPrice = OrderPrice;
        }

        public String getOpenInfo() {
            return OpenInfo;
        }

        public void setOpenInfo(String OpenInfo) {
            this.OpenInfo = OpenInfo;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String OrderClass) {
            this.OrderClass = OrderClass;
        }

        /**
         * Returns the lower-case-s field as stored, or null if setPlacesetID was never called.
         */
        public String getPlacesetID() {
            return PlacesetID;
        }

        public void setPlacesetID(String PlacesetID) {
            this.PlacesetID = PlacesetID;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String OrderCode) {
            this.OrderCode = OrderCode;
        }

        public String getOrderCodeStatus() {
            return OrderCodeStatus;
        }

        public void setOrderCodeStatus(String OrderCodeStatus) {
            this.OrderCodeStatus = OrderCodeStatus;
        }

        public String getOrderCodeID() {
            return OrderCodeID;
        }

        public void setOrderCodeID(String OrderCodeID) {
            this.OrderCodeID = OrderCodeID;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getBelongVenueID() {
            return BelongVenueID;
        }

        public void setBelongVenueID(String BelongVenueID) {
            this.BelongVenueID = BelongVenueID;
        }

        public String getOpenType() {
            return OpenType;
        }

        public void setOpenType(String OpenType) {
            this.OpenType = OpenType;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public String getTimeID() {
            return TimeID;
        }

        public void setTimeID(String TimeID) {
            this.TimeID = TimeID;
        }
    }

    /**
     * Element type of ruleList with nine String fields. Its PlaceSetID and TimeID mirror fields of
     * PlaceSetModelBean and TimeListBean. RuleDate, RuleTime and SyncTime are text with no date
     * handling, so filtering rules by date compares strings unless they are parsed first.
     */
    public static class RuleListBean implements Serializable{

        private String PriceRuleID;
        private String PlaceSetID;
        private String RuleTime;
        private String TimeID;
        /**
         * Held apart from PlaceSetModelBean.Price, and this class does not choose between the two
         * values.
         */
        private String Price;
        private String SyncTimeAndPlace;
        /**
         * Text in the same way as the IsClose fields of the other beans, and none of these values
         * is interpreted here.
         */
        private String CloseStatus;
        private String RuleDate;
        private String SyncTime;

        public String getPriceRuleID() {
            return PriceRuleID;
        }

        public void setPriceRuleID(String PriceRuleID) {
            this.PriceRuleID = PriceRuleID;
        }

        public String getPlaceSetID() {
            return PlaceSetID;
        }

        public void setPlaceSetID(String PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }

        public String getRuleTime() {
            return RuleTime;
        }

        public void setRuleTime(String RuleTime) {
            this.RuleTime = RuleTime;
        }

        public String getTimeID() {
            return TimeID;
        }

        public void setTimeID(String TimeID) {
            this.TimeID = TimeID;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getSyncTimeAndPlace() {
            return SyncTimeAndPlace;
        }

        public void setSyncTimeAndPlace(String SyncTimeAndPlace) {
            this.SyncTimeAndPlace = SyncTimeAndPlace;
        }

        public String getCloseStatus() {
            return CloseStatus;
        }

        public void setCloseStatus(String CloseStatus) {
            this.CloseStatus = CloseStatus;
        }

        public String getRuleDate() {
            return RuleDate;
        }

        public void setRuleDate(String RuleDate) {
            this.RuleDate = RuleDate;
        }

        public String getSyncTime() {
            return SyncTime;
        }

        public void setSyncTime(String SyncTime) {
            this.SyncTime = SyncTime;
        }
    }

    /**
     * Element type of timeList, with four String fields and their accessors. It inherits equals
     * and hashCode from Object, so two entries with the same TimeID are still distinct in a
     * HashSet or for List.contains.
     */
    public static class TimeListBean implements Serializable{

        private String TimeID;
        private String PlaceSetID;
        private String VenueID;
        /**
         * Free text. Nothing derives it from TimeID or checks that the two agree.
         */
        private String TimeName;

        public String getTimeID() {
            return TimeID;
        }

        public void setTimeID(String TimeID) {
            this.TimeID = TimeID;
        }

        public String getPlaceSetID() {
            return PlaceSetID;
        }

        public void setPlaceSetID(String PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getTimeName() {
            return TimeName;
        }

        /**
         * Like every setter in this class tree, it stores the argument as given, null included. It
         * returns void, so calls can't be chained.
         */
        public void setTimeName(String TimeName) {
            this.TimeName = TimeName;
        }
    }
}
