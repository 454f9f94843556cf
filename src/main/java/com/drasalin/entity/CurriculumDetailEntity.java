/*
 * Holds a detail record made of a status code, a message, two names and three lists of nested
 * records, all as plain mutable fields with paired getters and setters. SubListBean,
 * AttributeListBean and SCommentListBean carry only string fields. No method checks, converts or
 * cross-links them, so any tie between, for example, SubjectID in a sub-list record and SubjectID
 * in an attribute record is left to callers. toString builds the outer text from each list's own
 * toString, so one call prints every nested record.
 */
package com.drasalin.entity;

import java.util.List;

public class CurriculumDetailEntity {


    /**
     * The only primitive field, so it reads 0 until setCode runs; every other field here starts
     * null.
     */
    private int code;
    private String msg;
    private String trainingName;
    private String venueName;
    /**
     * All three lists start null rather than empty until their setters run. Callers reading them
     * before that must handle null.
     */
    private List<SubListBean> subList;
    private List<AttributeListBean> attributeList;
    private List<SCommentListBean> sCommentList;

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

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding or removing items through it
     * changes this entity.
     */
    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public List<AttributeListBean> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<AttributeListBean> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * Bean tools read this getter as property SCommentList, not sCommentList, because its first
     * two letters are capitals.
     */
    public List<SCommentListBean> getSCommentList() {
        return sCommentList;
    }

    public void setSCommentList(List<SCommentListBean> sCommentList) {
        this.sCommentList = sCommentList;
    }

    /**
     * A null list appends as the word null; a non-null list appends whatever its own toString
     * gives.
     */
    @Override
    public String toString() {
        return "CurriculumDetailEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", trainingName='" + trainingName + '\'' +
                ", venueName='" + venueName + '\'' +
                ", subList=" + subList +
                ", attributeList=" + attributeList +
                ", sCommentList=" + sCommentList +
                '}';
    }

    /**
     * Twenty-three string fields, two more than CurriculumListEntity.SubListBean shares with it.
     * This class has courseCollectionID and isCollect and lacks TrainingName, and the two are
     * separate types that cannot be swapped.
     */
    public static class SubListBean {

        private String courseCollectionID;
        /**
         * A String rather than a boolean, so any yes or no test has to compare text. Nothing here
         * defines which strings count as which.
         */
        private String isCollect;
        private String ParentID;
        private String Status;
        private String SubjectIntroImag;
        private String Address;
        private String OrgIntroImag;
        private String Title;
        private String VenueAuditStatus;
        /**
         * IsVenue and IsIndex are also plain text, so the same rule applies: no boolean conversion
         * happens in this class.
         */
        private String IsVenue;
        private String Image;
        /**
         * Held as text, so ordering records by this value compares characters, not times, unless a
         * caller parses it first.
         */
        private String AddTime;
        private String Mobile;
        private String IsIndex;
        private String ListID;
        private String OrgIntro;
        private String SystemAuditStatus;
        private String UserID;
        private String TrainingID;
        private String FieldID;
        private String Special;
        private String SubjectIntro;
        private String SubjectID;

        public String getCourseCollectionID() {
            return courseCollectionID;
        }

        public void setCourseCollectionID(String courseCollectionID) {
            this.courseCollectionID = courseCollectionID;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getParentID() {
            return ParentID;
        }

        /**
         * this. is required because the parameter has the field's name. Dropping it would assign
         * the parameter to itself and leave ParentID unchanged.
         */
        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getSubjectIntroImag() {
            return SubjectIntroImag;
        }

        public void setSubjectIntroImag(String SubjectIntroImag) {
            this.SubjectIntroImag = SubjectIntroImag;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getOrgIntroImag() {
            return OrgIntroImag;
        }

        public void setOrgIntroImag(String OrgIntroImag) {
            this.OrgIntroImag = OrgIntroImag;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String VenueAuditStatus) {
            this.VenueAuditStatus = VenueAuditStatus;
        }

        public String getIsVenue() {
            return IsVenue;
        }

        public void setIsVenue(String IsVenue) {
            this.IsVenue = IsVenue;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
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

        public String getOrgIntro() {
            return OrgIntro;
        }

        public void setOrgIntro(String OrgIntro) {
            this.OrgIntro = OrgIntro;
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

        public String getTrainingID() {
            return TrainingID;
        }

        public void setTrainingID(String TrainingID) {
            this.TrainingID = TrainingID;
        }

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String FieldID) {
            this.FieldID = FieldID;
        }

        public String getSpecial() {
            return Special;
        }

        public void setSpecial(String Special) {
            this.Special = Special;
        }

        public String getSubjectIntro() {
            return SubjectIntro;
        }

        public void setSubjectIntro(String SubjectIntro) {
            this.SubjectIntro = SubjectIntro;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        /**
         * Lists all twenty-three fields in declaration order. A field added to the class does not
         * show in this text until it is added here too.
         */
        @Override
        public String toString() {
            return "SubListBean{" +
                    "courseCollectionID='" + courseCollectionID + '\'' +
                    ", isCollect='" + isCollect + '\'' +
                    ", ParentID='" + ParentID + '\'' +
                    ", Status='" + Status + '\'' +
                    ", SubjectIntroImag='" + SubjectIntroImag + '\'' +
                    ", Address='" + Address + '\'' +
                    ", OrgIntroImag='" + OrgIntroImag + '\'' +
                    ", Title='" + Title + '\'' +
                    ", VenueAuditStatus='" + VenueAuditStatus + '\'' +
                    ", IsVenue='" + IsVenue + '\'' +
                    ", Image='" + Image + '\'' +
                    ", AddTime='" + AddTime + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", IsIndex='" + IsIndex + '\'' +
                    ", ListID='" + ListID + '\'' +
                    ", OrgIntro='" + OrgIntro + '\'' +
                    ", SystemAuditStatus='" + SystemAuditStatus + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", TrainingID='" + TrainingID + '\'' +
                    ", FieldID='" + FieldID + '\'' +
                    ", Special='" + Special + '\'' +
                    ", SubjectIntro='" + SubjectIntro + '\'' +
                    ", SubjectID='" + SubjectID + '\'' +
                    '}';
        }
    }

    /**
     * Six string fields. The same six appear as public fields in CurriculumDetailTypeEntity, but
     * no code shown copies values between the two types.
     */
    public static class AttributeListBean {

        private String Type;
        /**
         * Shares its name with SubListBean.SubjectID, but nothing in these classes matches one
         * record to the other.
         */
        private String SubjectID;
        /**
         * OldPrice and Price are Strings, so comparing or adding them needs the caller to parse
         * the text first. A value such as "12.5" stays text here.
         */
        private String OldPrice;
        private String Price;
        private String AttributeID;
        private String Remark;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public String getOldPrice() {
            return OldPrice;
        }

        public void setOldPrice(String OldPrice) {
            this.OldPrice = OldPrice;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getAttributeID() {
            return AttributeID;
        }

        public void setAttributeID(String AttributeID) {
            this.AttributeID = AttributeID;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        /**
         * Quotes each value, so a null field prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "AttributeListBean{" +
                    "Type='" + Type + '\'' +
                    ", SubjectID='" + SubjectID + '\'' +
                    ", OldPrice='" + OldPrice + '\'' +
                    ", Price='" + Price + '\'' +
                    ", AttributeID='" + AttributeID + '\'' +
                    ", Remark='" + Remark + '\'' +
                    '}';
        }
    }

    /**
     * Duplicates CurriculumCommentListEntity.SCommentListBean field for field. An edit to one
     * class does not reach the other, and a list of one type cannot be stored in the other's
     * field.
     */
    public static class SCommentListBean {

        private String OrgID;
        private String CommentContent;
        private String CommentImage;
        private String OrderClass;
        private String UserName;
        private String UserID;
        private String UserHead;
        private String OrderID;
        /**
         * Kept as text like every other field in this record, with no parsing or formatting here.
         */
        private String AddTime;
        private String OrderCommentID;

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String OrgID) {
            this.OrgID = OrgID;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public String getCommentImage() {
            return CommentImage;
        }

        public void setCommentImage(String CommentImage) {
            this.CommentImage = CommentImage;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String OrderClass) {
            this.OrderClass = OrderClass;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getOrderCommentID() {
            return OrderCommentID;
        }

        public void setOrderCommentID(String OrderCommentID) {
            this.OrderCommentID = OrderCommentID;
        }

        /**
         * Prints the ten fields in declaration order, each wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "SCommentListBean{" +
                    "OrgID='" + OrgID + '\'' +
                    ", CommentContent='" + CommentContent + '\'' +
                    ", CommentImage='" + CommentImage + '\'' +
                    ", OrderClass='" + OrderClass + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", UserHead='" + UserHead + '\'' +
                    ", OrderID='" + OrderID + '\'' +
                    ", AddTime='" + AddTime + '\'' +
                    ", OrderCommentID='" + OrderCommentID + '\'' +
                    '}';
        }
    }
}
