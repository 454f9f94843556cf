/*
 * Holds a user reply: an int status code, a message, a url string and a single UserModelBean
 * rather than a list. UserModelBean is a flat set of String fields with matching getters and
 * setters. Counts, points, balance and times are all text, so any arithmetic or comparison needs
 * parsing by the caller. Nothing here validates or transforms values, and every getter returns
 * exactly what was last set, or null if it was never set.
 */
package com.drasalin.entity;

public class UserEntity {

    /**
     * As an int, code starts at 0, which cannot be told apart from a reply that carried 0.
     */
    private int code;
    private String msg;
    /**
     * url is independent of userModel, and either one can be set without the other.
     */
    private String url;
    /**
     * A single object that stays null until setUserModel runs, so a chain such as
     * getUserModel().getUserID() must check for null first.
     */
    private UserModelBean userModel;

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

    public UserModelBean getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModelBean userModel) {
        this.userModel = userModel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Every setter takes a parameter spelled like its field and so writes through this.; dropping
     * the this. would assign the parameter to itself and leave the field unchanged.
     */
    public static class UserModelBean {

        private String UserID;
        private String OrgID;
        private String UserName;
        private String UserPass;
        private String NickName;
        /**
         * Sex is free text, and nothing restricts it to a fixed set of values.
         */
        private String Sex;
        private String Email;
        /**
         * IsEmail and IsMobile are String flags paired with Email and Mobile. No check ties a flag
         * to its value, so either one can be set on its own.
         */
        private String IsEmail;
        private String Mobile;
        private String IsMobile;
        private String Address;
        private String Remark;
        /**
         * IsAudit and IsClose are text flags, not booleans; checks on them must compare strings
         * and handle null.
         */
        private String IsAudit;
        /**
         * Point, LoginNum and Balance are numbers held as text. For example, adding 5 points means
         * parsing Point, adding 5 and calling setPoint with the result, and that parse fails on
         * null or non-numeric text.
         */
        private String Point;
        private String LoginNum;
        /**
         * LastLoginTime and ThisLoginTime are separate strings, and nothing here copies one into
         * the other. Rolling ThisLoginTime over into LastLoginTime needs both setters, called in
         * that order.
         */
        private String LastLoginTime;
        private String ThisLoginTime;
        private String AddTime;
        private String IsClose;
        private String UserHead;
        /**
         * RankID is an id kept as text; this class does not resolve it to anything.
         */
        private String RankID;
        private String PayPass;
        private String Balance;
        private String BankCartNo;
        /**
         * PowerIds is one String, and this class does no splitting of it into separate ids.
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

        /**
         * Returns the balance exactly as stored, as text, so any amount check must parse it first.
         */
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
}
