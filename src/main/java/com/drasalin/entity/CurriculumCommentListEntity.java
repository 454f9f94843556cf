/*
 * Holds a status code, a message, a total page count and a list of comment records as plain
 * mutable fields. Each value goes in through a setter and comes back unchanged through its getter,
 * and nothing validates, copies or derives anything. Printing the outer object also prints the
 * list, which the nested SCommentListBean records fill.
 */
package com.drasalin.entity;

import java.util.List;

public class CurriculumCommentListEntity {

    /**
     * Primitive int, so code and totalPage read as 0 until their setters run, never null.
     */
    private int code;
    private String msg;
    private int totalPage;
    /**
     * Starts null, not empty, until setSCommentList runs. The getter hands back this same list
     * object, so a caller that changes it changes this entity.
     */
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

    /**
     * Bean introspection reads this getter as property SCommentList, because decapitalize keeps a
     * name whose first two letters are capitals.
     */
    public List<SCommentListBean> getSCommentList() {
        return sCommentList;
    }

    public void setSCommentList(List<SCommentListBean> sCommentList) {
        this.sCommentList = sCommentList;
    }

    /**
     * String values are wrapped in single quotes, but a null one still prints as 'null', which
     * looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "CurriculumCommentListEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", totalPage=" + totalPage +
                ", sCommentList=" + sCommentList +
                '}';
    }

    /**
     * Same fields as CurriculumDetailEntity.SCommentListBean, but it is a separate type, so a list
     * of one cannot be passed where the other is expected.
     */
    public static class SCommentListBean {

        /**
         * Every field is a String, AddTime included, so times and ids are held as text that
         * nothing here parses.
         */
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

        /**
         * The parameter shares the field's name, so this. is required; without it the value would
         * be assigned to the parameter and the field would stay null.
         */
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
