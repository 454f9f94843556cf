/*
 * Holds a search reply over saved items: an int status code, a message and three lists for goods,
 * subjects and posts. The element types of those lists are nested beans of other entity classes.
 * toString prints every field and relies on each list's own toString. The file also declares three
 * nested beans of its own, PostListBean, SubjectListBean and GoodsListBean, each with plain String
 * fields and accessors. The three list fields here are typed with the other classes'
 * CollectListBean, not with these nested beans.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * A new instance has code 0 and null msg and lists until the setters are called.
 */
public class SearchCollectionEntity {

    private int code;
    private String msg;

    /**
     * Typed with EquipCollectionEntity.CollectListBean rather than the GoodsListBean below, so
     * elements of this list expose that class's accessors.
     */
    private List<EquipCollectionEntity.CollectListBean> goodsList;

    /**
     * Typed with CurriCollectionEntity.CollectListBean rather than the SubjectListBean below.
     */
    private List<CurriCollectionEntity.CollectListBean> subjectList;

    /**
     * Typed with CollectionYYDEntity.CollectListBean rather than the PostListBean below.
     */
    private List<CollectionYYDEntity.CollectListBean> postList;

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
     * Returns the stored list reference, so changes made through the result affect this entity.
     */
    public List<EquipCollectionEntity.CollectListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the given list by reference without copying it; null is accepted.
     */
    public void setGoodsList(List<EquipCollectionEntity.CollectListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CurriCollectionEntity.CollectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<CurriCollectionEntity.CollectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<CollectionYYDEntity.CollectListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<CollectionYYDEntity.CollectListBean> postList) {
        this.postList = postList;
    }

    /**
     * Builds the text by plain string concatenation. A null msg or null list prints as null, msg
     * is wrapped in single quotes, and each list prints through its own toString, so how the
     * elements look depends on whether their classes override toString. Example: code 1, msg "ok"
     * and no lists set gives SearchCollectionEntity{code=1, msg='ok', goodsList=null,
     * subjectList=null, postList=null}.
     */
    @Override
    public String toString() {
        return "SearchCollectionEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", goodsList=" + goodsList +
                ", subjectList=" + subjectList +
                ", postList=" + postList +
                '}';
    }


    /**
     * Post entry. Its setters take parameters whose names differ from the fields only in case,
     * e.g. setPostType(postType) writes PostType, so no this. is needed there; setCountComm is the
     * exception, since its parameter matches the field exactly.
     */
    public static class PostListBean {

        private String AddTime;
        private String Address;
        private String BeginTime;
        /**
         * ClickNum and countComm hold counts as text and must be parsed before any arithmetic.
         */
        private String ClickNum;
        private String EndTime;
        private String FieldName;
        private String NickName;
        private String PostCollectionID;
        private String PostID;
        private String PostType;
        private String Title;
        private String UserHead;
        /**
         * countComm is the only lower-case field in this bean; its accessors are getCountComm and
         * setCountComm.
         */
        private String countComm;

        public String getPostType() {
            return PostType;
        }

        public void setPostType(String postType) {
            PostType = postType;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String postID) {
            PostID = postID;
        }

        public String getPostCollectionID() {
            return PostCollectionID;
        }

        public void setPostCollectionID(String postCollectionID) {
            PostCollectionID = postCollectionID;
        }

        public String getCountComm() {
            return countComm;
        }

        /**
         * this. is required here because the parameter has the same name as the field; without it
         * the field would stay unchanged.
         */
        public void setCountComm(String countComm) {
            this.countComm = countComm;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String fieldName) {
            FieldName = fieldName;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String clickNum) {
            ClickNum = clickNum;
        }
    }

    /**
     * Subject entry with String fields only. Status and Special are free text that this class does
     * not interpret.
     */
    public static class SubjectListBean {

        private String AddTime;
        private String Address;
        private String CourseCollectionID;
        private String Image;
        private String Special;
        private String Status;
        private String SubjectID;
        private String Title;
        /**
         * The accessors for vName are getVName and setVName with a capital V, so a property name
         * derived from the getter differs from the field name.
         */
        private String vName;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getVName() {
            return vName;
        }

        /**
         * this. is required because the parameter name equals the field name.
         */
        public void setVName(String vName) {
            this.vName = vName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getSpecial() {
            return Special;
        }

        public void setSpecial(String special) {
            Special = special;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCourseCollectionID() {
            return CourseCollectionID;
        }

        public void setCourseCollectionID(String courseCollectionID) {
            CourseCollectionID = courseCollectionID;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public void setSubjectID(String subjectID) {
            SubjectID = subjectID;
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
    }

    /**
     * Goods entry with String fields only. price is lower case, while the other fields start with
     * a capital.
     */
    public static class GoodsListBean {

        private String AddTime;
        private String Address;
        private String GoodsCollectionID;
        private String GoodsID;
        private String GoodsImage;
        private String GoodsName;
        private String GoodsStatus;
        /**
         * The price is text, so summing or sorting by price needs parsing, e.g. "9.90" to a
         * decimal.
         */
        private String price;
        /**
         * Same vName / getVName naming split as in SubjectListBean.
         */
        private String vName;

        public String getGoodsCollectionID() {
            return GoodsCollectionID;
        }

        public void setGoodsCollectionID(String goodsCollectionID) {
            GoodsCollectionID = goodsCollectionID;
        }

        public String getVName() {
            return vName;
        }

        public void setVName(String vName) {
            this.vName = vName;
        }

        public String getGoodsImage() {
            return GoodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            GoodsImage = goodsImage;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String goodsID) {
            GoodsID = goodsID;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getGoodsStatus() {
            return GoodsStatus;
        }

        public void setGoodsStatus(String goodsStatus) {
            GoodsStatus = goodsStatus;
        }
    }
}
