/*
 * Wraps a curriculum detail response: an int code and a message alongside two lists, one of
 * subject entries and one of teacher entries. The outer class and both nested classes only store
 * and return what is set on them, with no parsing or validation. The one piece of behaviour is
 * toString, which flattens the code, message and both lists into a single line. Lists are held by
 * reference, so changes made through a getter's result show up in the entity.
 */
package com.drasalin.entity;

import java.util.List;

public class CurriculumRealDetailEntity {

    /**
     * Defaults to 0 when never set, so an absent code and a code of 0 look the same to callers.
     */
    private int code;
    private String msg;
    /**
     * Both lists start null and are returned as the same object that was passed in. Check for null
     * before iterating, and copy the list before mutating it if the entity must stay unchanged.
     */
    private List<SubListBean> subList;
    private List<TeacherListBean> teacherList;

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

    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Builds its text by string concatenation, so a null msg prints as msg='null' and a null list
     * prints as null. List elements print through their own toString, which neither nested bean
     * overrides, so a list of two subjects shows two class-name@hash entries rather than field
     * values. Example: code 0, msg "ok" and two empty lists give
     * CurriculumRealDetailEntity{code=0, msg='ok', subList=[], teacherList=[]}.
     */
    @Override
    public String toString() {
        return "CurriculumRealDetailEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", subList=" + subList +
                ", teacherList=" + teacherList +
                '}';
    }

    /**
     * Every field is a String, including those named like flags or statuses such as IsVenue,
     * IsIndex and SystemAuditStatus, so a caller checks them by text comparison and must allow for
     * null. Field names are capitalized while accessors follow bean naming, so field-based and
     * property-based readers see different spellings of the same value.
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
        private String SubjectIntro;
        private String SubjectID;

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String parentID) {
            ParentID = parentID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getSubjectIntroImag() {
            return SubjectIntroImag;
        }

        public void setSubjectIntroImag(String subjectIntroImag) {
            SubjectIntroImag = subjectIntroImag;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getOrgIntroImag() {
            return OrgIntroImag;
        }

        public void setOrgIntroImag(String orgIntroImag) {
            OrgIntroImag = orgIntroImag;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getVenueAuditStatus() {
            return VenueAuditStatus;
        }

        public void setVenueAuditStatus(String venueAuditStatus) {
            VenueAuditStatus = venueAuditStatus;
        }

        public String getIsVenue() {
            return IsVenue;
        }

        public void setIsVenue(String isVenue) {
            IsVenue = isVenue;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getIsIndex() {
            return IsIndex;
        }

        public void setIsIndex(String isIndex) {
            IsIndex = isIndex;
        }

        public String getListID() {
            return ListID;
        }

        public void setListID(String listID) {
            ListID = listID;
        }

        public String getOrgIntro() {
            return OrgIntro;
        }

        public void setOrgIntro(String orgIntro) {
            OrgIntro = orgIntro;
        }

        public String getSystemAuditStatus() {
            return SystemAuditStatus;
        }

        public void setSystemAuditStatus(String systemAuditStatus) {
            SystemAuditStatus = systemAuditStatus;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getTrainingID() {
            return TrainingID;
        }

        public void setTrainingID(String trainingID) {
            TrainingID = trainingID;
        }

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String fieldID) {
            FieldID = fieldID;
        }

        public String getSpecial() {
            return Special;
        }

        public void setSpecial(String special) {
            Special = special;
        }

        public String getSubjectIntro() {
            return SubjectIntro;
        }

        public void setSubjectIntro(String subjectIntro) {
            SubjectIntro = subjectIntro;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String subjectID) {
            SubjectID = subjectID;
        }
    }

    /**
     * Plain holder of text fields for one teacher, with the same capitalized field naming as
     * SubListBean apart from subjectID.
     */
    public static class TeacherListBean {

        private String Head;
        private String Intro;
        private String TeacherID;
        private String Position;
        /**
         * Unlike its capitalized siblings, this field is declared in lower case, so field
         * reflection reports subjectID here but SubjectID in SubListBean. Code that matches the
         * two by field name must account for that; nothing in this class links a teacher to a
         * subject.
         */
        private String subjectID;
        private String Name;

        public String getHead() {
            return Head;
        }

        public void setHead(String head) {
            Head = head;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        public String getTeacherID() {
            return TeacherID;
        }

        public void setTeacherID(String teacherID) {
            TeacherID = teacherID;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String position) {
            Position = position;
        }

        public String getSubjectID() {
            return subjectID;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
