/*
 * Holds one confirm-order result as plain data: an integer code, a message, a system-time string,
 * one bean each for the place set, place, order, user and venue, and a list of order-code entries.
 * Each of the six nested static classes is a mutable holder whose getters return the stored field
 * and whose setters overwrite it, with no validation, conversion or derived values anywhere. The
 * beans are linked only by matching ID strings such as PlaceID, VenueID, UserID and OrderID, and
 * no code here checks that those strings agree. No field has an initializer, so every reference
 * starts as null and code starts at 0 until a setter runs; no call order is required.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * Top-level container that groups the five model beans and the order-code list with a status code
 * and message, so a single object carries everything about one order; each part can be set,
 * replaced or left null on its own.
 */
public class ConfirmOrderEntity {

    /**
     * Only primitive field in the class, so it reads 0 rather than null when never set; the class
     * gives no meaning to any particular value.
     */
    private int code;
    /**
     * Free text kept as given; it stays null until setMsg is called.
     */
    private String msg;
    /**
     * Each model reference below holds at most one bean, so one instance describes exactly one
     * place set, place, order, user and venue; any of them may be null.
     */
    private PlaceSetModelBean placeSetModel;
    private PlaceModelBean placeModel;
    /**
     * The order bean is the one whose IDs (PlacesetID, VenueID, UserID) point at the other beans
     * in this container.
     */
    private OrderModelBean orderModel;
    private UserModelBean userModel;
    private VenueModelBean venueModel;
    /**
     * Kept as text, not a date type, so no parsing or time-zone handling happens here; comparing
     * it with other time strings is up to the caller.
     */
    private String systemTime;

    /**
     * Null until set, which is distinct from an empty list; code that loops over the result should
     * test for null first.
     */
    private List<OrderCodeListBean> orderCodeList;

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
     * Returns the same bean object that was stored, so changes made through the returned reference
     * show up in this container too.
     */
    public PlaceSetModelBean getPlaceSetModel() {
        return placeSetModel;
    }

    /**
     * Stores the reference as passed, including null, which clears the place-set part.
     */
    public void setPlaceSetModel(PlaceSetModelBean placeSetModel) {
        this.placeSetModel = placeSetModel;
    }

    public PlaceModelBean getPlaceModel() {
        return placeModel;
    }

    public void setPlaceModel(PlaceModelBean placeModel) {
        this.placeModel = placeModel;
    }

    public OrderModelBean getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModelBean orderModel) {
        this.orderModel = orderModel;
    }

    public UserModelBean getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModelBean userModel) {
        this.userModel = userModel;
    }

    public VenueModelBean getVenueModel() {
        return venueModel;
    }

    public void setVenueModel(VenueModelBean venueModel) {
        this.venueModel = venueModel;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this container's list.
     */
    public List<OrderCodeListBean> getOrderCodeList() {
        return orderCodeList;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list are visible
     * here; passing null clears it.
     */
    public void setOrderCodeList(List<OrderCodeListBean> orderCodeList) {
        this.orderCodeList = orderCodeList;
    }

    /**
     * Mutable holder for one place-set record; all twenty fields are strings, including times,
     * limits, prices and flags, so nothing here checks formats or ranges.
     */
    public static class PlaceSetModelBean {

        /**
         * Only bean that spells this ID as PlaceSetID; the order bean stores the matching value
         * under PlacesetID, so code joining the two must pair those two names by hand.
         */
        private String PlaceSetID;
        /**
         * ParentID refers to another record by ID string; this class does not resolve or check it.
         */
        private String ParentID;
        /**
         * Carries the same kind of value as PlaceModelBean's PlaceID, which is how the two beans
         * can be matched.
         */
        private String PlaceID;
        /**
         * Matches VenueModelBean's VenueID when the data is consistent; nothing here enforces
         * that.
         */
        private String VenueID;
        private String UserID;
        private String PlaceNum;
        /**
         * IsClose is a string, so a caller must compare text rather than test a boolean; the same
         * holds for the IsClose fields of the other beans.
         */
        private String IsClose;
        /**
         * BeginTime and EndTime are independent strings; no check ensures BeginTime comes before
         * EndTime.
         */
        private String BeginTime;
        private String EndTime;
        /**
         * LimitNum and LimitTime are kept as text; any numeric limit must be parsed by the caller,
         * and text that is not a number would then fail to parse.
         */
        private String LimitNum;
        private String LimitTime;
        /**
         * Price and TicketPrice are separate strings with no relation computed between them; for
         * example "50" and "40" are stored side by side as given.
         */
        private String Price;
        /**
         * ImageList is one string, not a collection; splitting it into several images, if it holds
         * more than one, is the caller's job.
         */
        private String ImageList;
        private String ImageDetails;
        /**
         * Two separate audit-status strings are kept, SystemAuditStatus and VenueAuditStatus; this
         * class neither combines nor interprets them.
         */
        private String SystemAuditStatus;
        private String VenueAuditStatus;
        private String Validity;
        private String TicketPrice;
        private String PlaceIntro;
        private String AddTime;

        /**
         * By JavaBeans naming this accessor maps to property placeSetID while the field is
         * PlaceSetID, so mappers that go by fields and mappers that go by accessors see different
         * names; the same split applies to every capitalized field in these beans.
         */
        public String getPlaceSetID() {
            return PlaceSetID;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is what writes the
         * field; without it the assignment would only change the parameter.
         */
        public void setPlaceSetID(String PlaceSetID) {
            this.PlaceSetID = PlaceSetID;
        }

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
    }

    /**
     * Mutable holder for one place record; its PlaceID is the key the place-set bean and the venue
     * bean can refer to.
     */
    public static class PlaceModelBean {

        /**
         * Same kind of ID as the PlaceID fields in PlaceSetModelBean and VenueModelBean; the three
         * are related only by equal text.
         */
        private String PlaceID;
        private String PlaceName;
        private String Attribute;
        private String Logo;
        /**
         * Like the place-set bean, stores ImageList and ImageDetails as single strings.
         */
        private String ImageList;
        private String ImageDetails;
        /**
         * ListID is an ID string that this class neither parses nor resolves.
         */
        private String ListID;
        private String AddTime;
        private String IsClose;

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
    }

    /**
     * Mutable holder for one order record; prices, count, status and times are all strings, so no
     * arithmetic or state checks happen here.
     */
    public static class OrderModelBean {

        /**
         * OrderID is the value that each OrderCodeListBean's OrderID can be matched against;
         * OrderNo is a separate string and is not derived from it.
         */
        private String OrderID;
        private String OrderNo;
        /**
         * SinlgePrice, OrderPrice, NetPrice and RefundPrice are stored independently; for example
         * SinlgePrice "30" with Count "2" does not make OrderPrice "60" here, whatever text was
         * set is what the getter returns.
         */
        private String SinlgePrice;
        private String OrderPrice;
        private String NetPrice;
        private String RefundPrice;
        private String UserID;
        private String PayType;
        private String PayTime;
        private String OrderImage;
        /**
         * OrderStatus, OrderType and OrderClass are free strings; this class defines no allowed
         * values and does not move between states.
         */
        private String OrderStatus;
        private String OrderType;
        private String OrderClass;
        private String OpenType;
        /**
         * OpenType and OpenInfo are kept as separate text values with no link checked between
         * them.
         */
        private String OpenInfo;
        private String Remark;
        /**
         * Two venue IDs are kept, VenueID and BelongVenueID, and may differ; nothing here compares
         * them.
         */
        private String VenueID;
        private String BelongVenueID;
        /**
         * Spelled PlacesetID, so its accessors are getPlacesetID and setPlacesetID, unlike
         * getPlaceSetID in PlaceSetModelBean; code that looks up the matching place set must use
         * each bean's own name.
         */
        private String PlacesetID;
        /**
         * Count is text, so the caller must parse it before using it as a number, and text that is
         * not a number would then fail to parse.
         */
        private String Count;
        private String Spec;
        private String Unit;
        private String Title;
        /**
         * SubjectID and GoodsID are further ID strings stored as given and resolved nowhere in
         * this class.
         */
        private String SubjectID;
        private String GoodsID;
        private String AddTime;
        private String Tel;
        /**
         * CancelReason is free text; it stays null until set and nothing here ties it to
         * OrderStatus.
         */
        private String CancelReason;
        private String IsComment;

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

        /**
         * Accessor names follow the field name SinlgePrice exactly, so callers must use
         * getSinlgePrice and setSinlgePrice.
         */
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

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String CancelReason) {
            this.CancelReason = CancelReason;
        }

        public String getIsComment() {
            return IsComment;
        }

        public void setIsComment(String IsComment) {
            this.IsComment = IsComment;
        }
    }

    /**
     * Mutable holder for one user record; account values, flags, balances and login times are all
     * strings, with no checks or conversion.
     */
    public static class UserModelBean {

        /**
         * Matches the UserID strings kept in the place-set, order, venue and order-code beans when
         * the data is consistent.
         */
        private String UserID;
        private String OrgID;
        private String UserName;
        private String UserPass;
        private String NickName;
        private String Sex;
        private String Email;
        /**
         * IsEmail and IsMobile are string flags stored beside Email and Mobile; nothing checks
         * that a flag agrees with the value next to it.
         */
        private String IsEmail;
        private String Mobile;
        private String IsMobile;
        private String Address;
        private String Remark;
        private String IsAudit;
        /**
         * Point and Balance are text, so no rounding or arithmetic happens here; a caller doing
         * sums must parse them first.
         */
        private String Point;
        /**
         * LoginNum is a count kept as text; it is not increased by any code in this class.
         */
        private String LoginNum;
        /**
         * LastLoginTime and ThisLoginTime are separate strings; neither setter moves one value
         * into the other.
         */
        private String LastLoginTime;
        private String ThisLoginTime;
        private String AddTime;
        private String IsClose;
        private String UserHead;
        private String RankID;
        private String PayPass;
        private String Balance;
        private String BankCartNo;
        /**
         * PowerIds is one string, not a list; splitting it, if it holds several IDs, is left to
         * the caller.
         */
        private String PowerIds;
        private String BankUserName;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String OrgID) {
            this.OrgID = OrgID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPass() {
            return UserPass;
        }

        public void setUserPass(String UserPass) {
            this.UserPass = UserPass;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getIsEmail() {
            return IsEmail;
        }

        public void setIsEmail(String IsEmail) {
            this.IsEmail = IsEmail;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getIsMobile() {
            return IsMobile;
        }

        public void setIsMobile(String IsMobile) {
            this.IsMobile = IsMobile;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getIsAudit() {
            return IsAudit;
        }

        public void setIsAudit(String IsAudit) {
            this.IsAudit = IsAudit;
        }

        public String getPoint() {
            return Point;
        }

        public void setPoint(String Point) {
            this.Point = Point;
        }

        public String getLoginNum() {
            return LoginNum;
        }

        public void setLoginNum(String LoginNum) {
            this.LoginNum = LoginNum;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public String getThisLoginTime() {
            return ThisLoginTime;
        }

        public void setThisLoginTime(String ThisLoginTime) {
            this.ThisLoginTime = ThisLoginTime;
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

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getRankID() {
            return RankID;
        }

        public void setRankID(String RankID) {
            this.RankID = RankID;
        }

        public String getPayPass() {
            return PayPass;
        }

        public void setPayPass(String PayPass) {
            this.PayPass = PayPass;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getBankCartNo() {
            return BankCartNo;
        }

        public void setBankCartNo(String BankCartNo) {
            this.BankCartNo = BankCartNo;
        }

        public String getPowerIds() {
            return PowerIds;
        }

        public void setPowerIds(String PowerIds) {
            this.PowerIds = PowerIds;
        }

        public String getBankUserName() {
            return BankUserName;
        }

        public void setBankUserName(String BankUserName) {
            this.BankUserName = BankUserName;
        }
    }

    /**
     * Mutable holder for one venue record, including licence, bank and contact fields, all as
     * strings with no validation.
     */
    public static class VenueModelBean {

        private String VenueID;
        private String VenueName;
        private String LinkName;
        private String Licence;
        /**
         * This Code is a String inside the venue bean and is unrelated to the int code of the
         * enclosing class; the two are set and read separately.
         */
        private String Code;
        private String Tax;
        private String IdentityCard;
        private String OtherLicence;
        private String UserID;
        /**
         * BankNum, BankName and BankUserName are stored independently; nothing checks that they
         * describe the same account.
         */
        private String BankNum;
        private String BankName;
        private String BankUserName;
        private String RealName;
        private String Duties;
        private String OperateLicence;
        private String ListID;
        private String IsClose;
        private String Address;
        private String AddTime;
        private String SystemAuditStatus;
        /**
         * ParentID here is an ID string that this class neither resolves nor compares with the
         * place-set bean's ParentID.
         */
        private String ParentID;
        /**
         * IsDefault is a string flag; nothing in this class keeps only one venue marked default.
         */
        private String IsDefault;
        /**
         * PlaceID links this venue to a PlaceModelBean by equal text only.
         */
        private String PlaceID;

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
    }

    /**
     * Mutable holder for one entry of the order-code list; several entries can share one OrderID,
     * and nothing here rejects duplicates.
     */
    public static class OrderCodeListBean {
        private String OrderCodeID;
        /**
         * Holds the OrderID of the order this entry belongs to, matched by text against
         * OrderModelBean's OrderID.
         */
        private String OrderID;
        /**
         * TimeID, TimeDate and TimeSection describe the entry's time slot as plain strings; no
         * date parsing or overlap check happens here.
         */
        private String TimeID;
        private String TimeDate;
        /**
         * Price for this one entry, kept as text; nothing here sums entry prices into the order's
         * OrderPrice.
         */
        private String Price;
        private String OrderCode;
        private String UserID;
        /**
         * OrderCodeStatus is a free string with no defined set of values in this class.
         */
        private String OrderCodeStatus;
        private String TimeSection;
        /**
         * The only lower-case field name in these beans, so its accessors are getTimename and
         * setTimename, and here the JavaBeans property name timename matches the field name.
         */
        private String timename;

        public String getOrderCodeID() {
            return OrderCodeID;
        }

        public void setOrderCodeID(String OrderCodeID) {
            this.OrderCodeID = OrderCodeID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getTimeID() {
            return TimeID;
        }

        public void setTimeID(String TimeID) {
            this.TimeID = TimeID;
        }

        public String getTimeDate() {
            return TimeDate;
        }

        public void setTimeDate(String TimeDate) {
            this.TimeDate = TimeDate;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String OrderCode) {
            this.OrderCode = OrderCode;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getOrderCodeStatus() {
            return OrderCodeStatus;
        }

        public void setOrderCodeStatus(String OrderCodeStatus) {
            this.OrderCodeStatus = OrderCodeStatus;
        }

        public String getTimeSection() {
            return TimeSection;
        }

        public void setTimeSection(String TimeSection) {
            this.TimeSection = TimeSection;
        }

        /**
         * Returns the timename field as stored, or null if setTimename was never called.
         */
        public String getTimename() {
            return timename;
        }

        public void setTimename(String timename) {
            this.timename = timename;
        }
    }
}
