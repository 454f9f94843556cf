/*
 * Holds one page of post records together with a message, an int code and three int paging values.
 * Callers reach the records through getData, a list of DataBean objects whose fields are all
 * Strings stored and returned without conversion. No method computes or checks anything, so the
 * paging ints and the list length are not kept in step: a list of 3 records with pagesize 10 is
 * stored just as given.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * Has the same outer field layout as MyOrderListEntity but no shared supertype, so code that
 * handles one cannot take the other.
 */
public class MotionEntity {

    private String msg;
    private int code;
    /**
     * allpage, page and pagesize are ints that read 0 until set, so a caller dividing by pagesize
     * before setPagesize runs gets ArithmeticException from integer division.
     */
    private int allpage;
    private int page;
    private int pagesize;
    /**
     * Null until setData runs, not an empty list.
     */
    private List<DataBean> data;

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

    public int getAllpage() {
        return allpage;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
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

    /**
     * Returns the held list itself; changes made through it change this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's reference with no copy; null is accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The same fields as HomeEntity.BbsListBean plus PostContentImgList and VenueName, declared as
     * a separate class with no relation to it.
     */
    public static class DataBean {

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
         * ClickNum, CollectionNum, SetClickNum and SetCollectionNum are text, so any sum or
         * comparison needs parsing, and Integer.parseInt throws on null or empty values.
         */
        private String ClickNum;
        private String CollectionNum;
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
        private String postcomment;
        /**
         * A single String, not a List; splitting it into image entries is left to callers.
         */
        private String PostContentImgList;

        /**
         * Set independently of VenueID, so nothing keeps this name matching that ID.
         */
        private String VenueName;
        private String ListID;
        private String IsPurify;
        private String LastTime;

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            // The parameter shadows the field, so this. is what makes the assignment reach the
            // object.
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

        /**
         * The field starts lowercase, unlike its neighbours, yet the accessor reads
         * getPostcomment.
         */
        public String getPostcomment() {
            return postcomment;
        }

        public void setPostcomment(String postcomment) {
            this.postcomment = postcomment;
        }

        public String getPostContentImgList() {
            return PostContentImgList;
        }

        public void setPostContentImgList(String PostContentImgList) {
            this.PostContentImgList = PostContentImgList;
        }

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String VenueName) {
            this.VenueName = VenueName;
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

        /**
         * The last setter; like the others it stores null or any text without checks.
         */
        public void setLastTime(String LastTime) {
            this.LastTime = LastTime;
        }
    }
}
