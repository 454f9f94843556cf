/*
 * Holds the result of a curriculum search as plain mutable data: an int status code and message,
 * three paging integers, and two lists of nested row objects, one per kind of row. Every member is
 * a getter or setter that stores or returns a field unchanged, with no validation, defaults or
 * derived values. The nested row classes keep every value as a String, so any numeric, date or
 * flag handling is left to callers. The toString methods chain into each other, so printing the
 * outer object also prints every row in both lists.
 */
package com.drasalin.entity;

import java.util.List;

public class FindCurriculumSearchEntity {

    /**
     * Starts at 0, and nothing in this class sets it, so 0 cannot be told apart from a code that
     * was never assigned.
     */
    private int code;
    private String msg;
    /**
     * The three paging values are stored independently and never checked against each other: page
     * 5 with totalPage 2 is kept as given, and pagesize 0 is accepted without complaint.
     */
    private int page;
    private int pagesize;
    private int totalPage;
    /**
     * Both lists stay null until their setter runs, so a caller iterating getSubList() or
     * getFieldList() must handle null as well as an empty list.
     */
    private List<SubListBean> subList;
    private List<FieldListBean> fieldList;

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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made through that
     * list or through getSubList() show up in this object and in its toString output.
     */
    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    @Override
    public String toString() {
        // A null msg prints as msg='null', which reads the same as the four-character text null;
        // the lists are rendered by their own toString, which for standard lists calls each
        // element's toString.
        return "FindCurriculumSearchEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", page=" + page +
                ", pagesize=" + pagesize +
                ", totalPage=" + totalPage +
                ", subList=" + subList +
                ", fieldList=" + fieldList +
                '}';
    }

    /**
     * Static nested class, so it can be created on its own without an outer instance.
     */
    public static class SubListBean {

        /**
         * Field names start with a capital letter, the same as the setter parameters, so each
         * setter must write this.Name = Name; dropping this. would assign the parameter to itself
         * and leave the field unchanged.
         */
        private String ParentID;
        private String Status;
        private String SubjectIntroImag;
        private String Address;
        private String VenueName;
        private String OrgIntroImag;
        private String Title;
        private String VenueAuditStatus;
        /**
         * IsVenue and IsIndex are Strings rather than booleans, so callers test their text, and a
         * null value is accepted by the setters.
         */
        private String IsVenue;
        private String Image;
        /**
         * Kept as raw text with no parsing, so date order or formatting is up to whoever reads it.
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
        private String TrainingName;
        private String SubjectIntro;
        /**
         * SubjectID, TrainingID, FieldID, UserID, ParentID and ListID are all plain Strings;
         * nothing here links a row to a FieldListBean entry, so any matching on FieldID happens in
         * callers.
         */
        private String SubjectID;


        public String getParentID() {
            return ParentID;
        }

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

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String VenueName) {
            this.VenueName = VenueName;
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

        public void setListID(String ListID ) {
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

        public void setUserID(String UserID ) {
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

        public void setFieldID(String FieldID ) {
            this.FieldID = FieldID;
        }

        public String getSpecial() {
            return Special;
        }

        public void setSpecial(String Special) {
            this.Special = Special;
        }

        public String getTrainingName() {
            return TrainingName;
        }

        public void setTrainingName(String TrainingName) {
            this.TrainingName = TrainingName;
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

        public void setSubjectID(String SubjectID ) {
            this.SubjectID = SubjectID;
        }

        @Override
        public String toString() {
            // Every field of the row is included, each quoted, so a null shows as 'null'; for
            // example, a row where only Title is set to Math prints Title='Math' and 'null' for
            // all the other fields.
            return "SubListBean{" +
                    "ParentID='" + ParentID + '\'' +
                    ", Status='" + Status + '\'' +
                    ", SubjectIntroImag='" + SubjectIntroImag + '\'' +
                    ", Address='" + Address + '\'' +
                    ", VenueName='" + VenueName + '\'' +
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
                    ", TrainingName='" + TrainingName + '\'' +
                    ", SubjectIntro='" + SubjectIntro + '\'' +
                    ", SubjectID='" + SubjectID + '\'' +
                    '}';
        }
    }

    /**
     * Static nested row type for fieldList; like SubListBean it only stores Strings through
     * getters and setters, with nothing computed or validated.
     */
    public static class FieldListBean {

        private String ParentID;
        private String PlaceID;
        private String ListID;
        private String UserID;
        private String FieldID;
        /**
         * IsClose is text rather than a boolean, so callers compare its content and must allow for
         * null.
         */
        private String IsClose;
        private String AddTime;
        private String FieldName;
        /**
         * Stored as a String even though the name suggests a count; reading it as a number needs a
         * parse such as Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String ChildNum;
        private String RecommandImage;


        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        /**
         * Spelled PlaceID here, while GetVenueListEntity.VenueListBean uses PlaceId, so code
         * handling both row types must call getPlaceID on this class and getPlaceId on the other.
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

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String FieldID) {
            this.FieldID = FieldID;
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

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getChildNum() {
            return ChildNum;
        }

        public void setChildNum(String ChildNum) {
            this.ChildNum = ChildNum;
        }

        public String getRecommandImage() {
            return RecommandImage;
        }

        public void setRecommandImage(String RecommandImage ) {
            this.RecommandImage = RecommandImage;
        }

        @Override
        public String toString() {
            // All ten fields are printed in the same order they are declared, each quoted, so null
            // values appear as 'null'.
            return "FieldListBean{" +
                    "ParentID='" + ParentID + '\'' +
                    ", PlaceID='" + PlaceID + '\'' +
                    ", ListID='" + ListID + '\'' +
                    ", UserID='" + UserID + '\'' +
                    ", FieldID='" + FieldID + '\'' +
                    ", IsClose='" + IsClose + '\'' +
                    ", AddTime='" + AddTime + '\'' +
                    ", FieldName='" + FieldName + '\'' +
                    ", ChildNum='" + ChildNum + '\'' +
                    ", RecommandImage='" + RecommandImage + '\'' +
                    '}';
        }
    }
}
