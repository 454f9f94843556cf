/*
 * Holds the result of a venue lookup: an int status code, a message and a list of venue rows, each
 * row a flat set of String fields. Every accessor reads or writes one field directly, with no
 * checks, copies or defaults beyond Java's own null and 0. Calling toString on the outer object
 * prints the code, the message and then each row's full contents through VenueListBean.toString.
 */
package com.drasalin.entity;

import java.util.List;

public class GetVenueListEntity {

    /**
     * The outer status is an int that starts at 0, while each row has its own String Code field;
     * the two are unrelated and are reached through getCode() on different classes.
     */
    private int code;
    private String msg;
    /**
     * Null until setVenueList runs; the setter keeps the caller's reference, so changes to that
     * list after the call are seen through getVenueList() and in toString.
     */
    private List<VenueListBean> venueList;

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

    public List<VenueListBean> getVenueList() {
        return venueList;
    }

    public void setVenueList(List<VenueListBean> venueList) {
        this.venueList = venueList;
    }

    @Override
    public String toString() {
        // A null msg prints as msg='null' and a null list as venueList=null.
        return "GetVenueListEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", venueList=" + venueList +
                '}';
    }

    /**
     * Static nested class, so rows can be built without an outer GetVenueListEntity; all fields
     * are Strings, including IsClose and IsDefault, so flags are compared as text.
     */
    public static class VenueListBean {

        private String ParentID;
        private String Address;
        private String IsClose;
        private String City;
        private String OperateLicence;
        private String UserID;
        private String Licence;
        private String IdCard;
        private String VenueID;
        private String IdentityCard;
        private String BankUserName;
        private String IsDefault;
        private String PlaceId;
        private String Duties;
        private String VenueName;
        private String BankNum;
        private String AddTime;
        private String Code;
        private String Province;
        private String Contact;
        private String ListID;
        private String OtherLicence;
        private String SystemAuditStatus;
        private String RealName;
        private String BankName;

        /**
         * LinkName and Tax come last among the fields, but their accessors, together with those
         * for BankName, sit at the top of the class and use a lowercase parameter.
         */
        private String LinkName;
        private String Tax;

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String linkName) {
            // No this. is needed because the parameter is linkName and the field is LinkName; if
            // the parameter were renamed to LinkName, this line would assign the parameter to
            // itself and the field would never change.
            LinkName = linkName;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getIsClose() {
            return IsClose;
        }

        public void setIsClose(String IsClose) {
            this.IsClose = IsClose;
        }

        public String getTax() {
            return Tax;
        }

        public void setTax(String tax) {
            // Same pattern as setLinkName: a lowercase parameter is assigned to the capitalised
            // field without this.
            Tax = tax;
        }

        public String getOperateLicence() {
            return OperateLicence;
        }

        public void setOperateLicence(String OperateLicence) {
            this.OperateLicence = OperateLicence;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getLicence() {
            return Licence;
        }

        public void setLicence(String Licence) {
            this.Licence = Licence;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getVenueID() {
            return VenueID;
        }

        public void setVenueID(String VenueID) {
            this.VenueID = VenueID;
        }

        public String getIdentityCard() {
            return IdentityCard;
        }

        public void setIdentityCard(String IdentityCard) {
            this.IdentityCard = IdentityCard;
        }

        public String getBankUserName() {
            return BankUserName;
        }

        public void setBankUserName(String BankUserName) {
            this.BankUserName = BankUserName;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getPlaceId() {
            return PlaceId;
        }

        public void setPlaceId(String PlaceId) {
            this.PlaceId = PlaceId;
        }

        public String getDuties() {
            return Duties;
        }

        public void setDuties(String Duties) {
            this.Duties = Duties;
        }

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String VenueName) {
            this.VenueName = VenueName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String BankNum) {
            this.BankNum = BankNum;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        /**
         * Returns the row-level String Code, not the outer int status code.
         */
        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String Contact) {
            this.Contact = Contact;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String ListID) {
            this.ListID = ListID;
        }

        public String getOtherLicence() {
            return OtherLicence;
        }

        public void setOtherLicence(String OtherLicence) {
            this.OtherLicence = OtherLicence;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String SystemAuditStatus) {
            this.SystemAuditStatus = SystemAuditStatus;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        @Override
        public String toString() {
            // Fields are printed in the order their getters appear, not the order they are
            // declared, so City follows BankNum and LinkName comes first. Every value is printed,
            // including IdCard, IdentityCard, BankNum, BankUserName and RealName, so anything that
            // logs this object writes those values too. Nulls print as 'null'.
            return "VenueListBean{" +
                    "LinkName='" + LinkName + '\'' +
                    ", BankName='" + BankName + '\'' +
                    ", ParentID='" + ParentID + '\'' +
                    ", Address='" + Address + '\'' +
                    ", IsClose='" + IsClose + '\'' +
                    ", Tax='" + Tax + '\'' +
                    ", OperateLicence='" + OperateLicence + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", Licence='" + Licence + '\'' +
                    ", IdCard='" + IdCard + '\'' +
                    ", VenueID='" + VenueID + '\'' +
                    ", IdentityCard='" + IdentityCard + '\'' +
                    ", BankUserName='" + BankUserName + '\'' +
                    ", IsDefault='" + IsDefault + '\'' +
                    ", PlaceId='" + PlaceId + '\'' +
                    ", Duties='" + Duties + '\'' +
                    ", VenueName='" + VenueName + '\'' +
                    ", BankNum='" + BankNum + '\'' +
                    ", City='" + City + '\'' +
                    ", AddTime='" + AddTime + '\'' +
                    ", Code='" + Code + '\'' +
                    ", Province='" + Province + '\'' +
                    ", Contact='" + Contact + '\'' +
                    ", ListID='" + ListID + '\'' +
                    ", OtherLicence='" + OtherLicence + '\'' +
                    ", SystemAuditStatus='" + SystemAuditStatus + '\'' +
                    ", RealName='" + RealName + '\'' +
                    '}';
        }
    }
}
