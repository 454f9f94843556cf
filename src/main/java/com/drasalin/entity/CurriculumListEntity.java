/*
 * Holds a status code, a message, page, page size and total page numbers, and two lists of nested
 * records, all as plain mutable fields. SubListBean carries one set of per-item strings and
 * FieldListBean another. Nothing here computes page counts, checks page against totalPage, or
 * filters one list by the other; every value is stored exactly as set. toString prints the numbers
 * first, then each list through its own toString.
 */
package com.drasalin.entity;

import java.util.List;

public class CurriculumListEntity {


    /**
     * All four ints default to 0 until set, so an unset entity reports page 0 of 0.
     */
    private int code;
    private String msg;
    /**
     * page, pagesize and totalPage are stored independently. Setting pagesize does not change
     * totalPage, and page 3 with totalPage 2 is kept as given.
     */
    private int page;
    private int pagesize;
    private int totalPage;
    /**
     * Both lists start null until their setters run. Their getters return the stored object
     * itself, so changes made through it show here.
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

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * A null list appends as null; every number appends as its decimal text.
     */
    @Override
    public String toString() {
        return "CurriculumListEntity{" +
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
     * Has TrainingName but not courseCollectionID or isCollect, unlike
     * CurriculumDetailEntity.SubListBean. The two are distinct types, so a record from one cannot
     * be stored in the other's list.
     */
    public static class SubListBean {

        private String ParentID;
        private String Status;
        private String SubjectIntroImag;
        private String Address;
        private String OrgIntroImag;
        private String Title;
        private String VenueAuditStatus;
        private String IsVenue;
        private String Image;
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
        /**
         * Declared before its accessors and apart from the other fields. Where a field sits in the
         * class body does not change behaviour, and it starts null like the rest.
         */
        private String TrainingName;

        public String getTrainingName() {
            return TrainingName;
        }

        public void setTrainingName(String TrainingName) {
            this.TrainingName = TrainingName;
        }

        /**
         * Ordinary instance fields like those above, even though they come after TrainingName's
         * accessors.
         */
        private String SubjectIntro;
        private String SubjectID;

        public String getParentID() {
            return ParentID;
        }

        /**
         * this. is required because the parameter shadows the field. Without it the field would
         * keep its old value.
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
         * Not in declaration order: TrainingName, declared before SubjectIntro and SubjectID, is
         * printed last.
         */
        @Override
        public String toString() {
            return "SubListBean{" +
                    "ParentID='" + ParentID + '\'' +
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
                    ", TrainingName='" + TrainingName + '\'' +
                    '}';
        }
    }

    /**
     * Ten string fields. ParentID, ListID, UserID, FieldID and AddTime share names with
     * SubListBean fields, but nothing here links records of the two types.
     */
    public static class FieldListBean {

        private String ParentID;
        private String PlaceID;
        private String ListID;
        private String UserID;
        private String FieldID;
        /**
         * A String, not a boolean, so callers compare text to test it. No mapping of values is
         * defined here.
         */
        private String IsClose;
        private String AddTime;
        private String FieldName;
        /**
         * A String, so a count such as 3 is held as the text "3" and must be parsed before any
         * arithmetic.
         */
        private String ChildNum;
        private String RecommandImage;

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

        public void setRecommandImage(String RecommandImage) {
            this.RecommandImage = RecommandImage;
        }

        /**
         * Prints all ten fields in declaration order, each quoted, with null shown as 'null'.
         */
        @Override
        public String toString() {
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
