package com.drasalin.entity;

import java.util.List;
/**
 * One page of a goods item's comments and the page count (the shape of
 * CurriculumCommentListEntity).
 */
public class EquipmentCommentListEntity {

    private int code;
    private String msg;
    private int totalPage;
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SCommentListBean> getSCommentList() {
        return sCommentList;
    }

    public void setSCommentList(List<SCommentListBean> sCommentList) {
        this.sCommentList = sCommentList;
    }
    public static class SCommentListBean {
        private String OrgID;
        private String CommentContent;
        private String CommentImage;
        private String OrderClass;
        private String UserName;
        private String UserID;
        private String UserHead;
        private String OrderID;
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
    }
}
