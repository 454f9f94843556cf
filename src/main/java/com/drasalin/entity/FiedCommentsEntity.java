/*
 * Holds a page of comments: an int code, a message, an int allCount and a list of CommentListBean
 * entries, each carrying text fields for one comment. Nothing here derives allCount from the list,
 * so the two can differ, and callers should not assume allCount equals the list's size.
 */
package com.drasalin.entity;

import java.util.List;

public class FiedCommentsEntity {

    private int code;
    private String msg;
    /**
     * A primitive int, so it reads 0 when never set, which is the same as a real count of zero.
     */
    private int allCount;
    /**
     * Starts null and is returned as the stored reference, not a copy, so check for null before
     * iterating and expect changes made through the getter to persist.
     */
    private List<CommentListBean> commentList;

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

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * All ten fields are strings with capitalized names, while the accessors expose them under
     * bean-style names such as commentContent. Field-based and property-based readers therefore
     * see different spellings of the same value.
     */
    public static class CommentListBean {

        private String AddTime;
        private String NickName;
        private String OrderCommentID;
        private  String OrderID;
        private  String CommentContent;
        private  String OrgID;
        private  String OrderClass;
        private  String CommentImage;
        private  String UserID;
        private  String UserHead;

        public String getOrgID() {
            return OrgID;
        }

        public void setOrgID(String orgID) {
            OrgID = orgID;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String commentContent) {
            CommentContent = commentContent;
        }

        public String getCommentImage() {
            return CommentImage;
        }

        public void setCommentImage(String commentImage) {
            CommentImage = commentImage;
        }

        public String getOrderClass() {
            return OrderClass;
        }

        public void setOrderClass(String orderClass) {
            OrderClass = orderClass;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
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

        public String getOrderCommentID() {
            return OrderCommentID;
        }

        public void setOrderCommentID(String orderCommentID) {
            OrderCommentID = orderCommentID;
        }
    }
}
