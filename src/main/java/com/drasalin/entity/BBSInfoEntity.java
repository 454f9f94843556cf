/*
 * Holds one answer as plain fields, each with a getter and setter. Nothing is checked or converted
 * here, so counts, flags and times stay as the strings or ints they were set to.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * A post with one page of its comments (getbbsinfo): the post (postmodel, a row of the post list),
 * its author and field, its pictures as a comma list of paths ("" for none), whether the asking user
 * collected it ("1"), and the comments in floor order. A comment quoting another one carries the
 * quoted comment's id, author, text and time; TargetPostCommentID "0" means no quote.
 */
public class BBSInfoEntity {

    /**
     * An int that stays 0 when never set, the same value the plain answers use for a refusal.
     */
    private int code;
    private String msg;
    /**
     * A page count, kept apart from the comment total in postCommentCount.
     */
    private int allpage;
    private String postimglist;
    private String isCollection;
    /**
     * Reuses the post list's row type, so a change to MotionEntity.DataBean changes this answer
     * too.
     */
    private MotionEntity.DataBean postmodel;
    private String userhead;
    private String fieldname;
    private String nickname;
    /**
     * A String; parse it before any arithmetic.
     */
    private String postCommentCount;
    /**
     * Null until set, so a page with no comments may arrive as null rather than an empty list.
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

    public int getAllpage() {
        return allpage;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public String getPostimglist() {
        return postimglist;
    }

    public void setPostimglist(String postimglist) {
        this.postimglist = postimglist;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public MotionEntity.DataBean getPostmodel() {
        return postmodel;
    }

    public void setPostmodel(MotionEntity.DataBean postmodel) {
        this.postmodel = postmodel;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPostCommentCount() {
        return postCommentCount;
    }

    public void setPostCommentCount(String postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * One comment. The Target fields only mean something when TargetPostCommentID is not "0".
     */
    public static class CommentListBean {

        private String PostCommentID;
        private String UserHead;
        private String NickName;
        /**
         * Kept as text; nothing here parses or formats it.
         */
        private String AddTime;
        private String CommentContent;
        /**
         * A String, so test it with "0".equals, not ==.
         */
        private String TargetPostCommentID;
        private String TargetNickName;
        private String TargetContent;
        /**
         * The quoted comment's own time, separate from this comment's AddTime.
         */
        private String TargetContentAddTime;

        public String getPostCommentID() {
            return PostCommentID;
        }

        /**
         * The parameter has the field's name, so this. is what writes the field.
         */
        public void setPostCommentID(String PostCommentID) {
            this.PostCommentID = PostCommentID;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public String getTargetPostCommentID() {
            return TargetPostCommentID;
        }

        public void setTargetPostCommentID(String TargetPostCommentID) {
            this.TargetPostCommentID = TargetPostCommentID;
        }

        public String getTargetNickName() {
            return TargetNickName;
        }

        public void setTargetNickName(String TargetNickName) {
            this.TargetNickName = TargetNickName;
        }

        public String getTargetContent() {
            return TargetContent;
        }

        public void setTargetContent(String TargetContent) {
            this.TargetContent = TargetContent;
        }

        public String getTargetContentAddTime() {
            return TargetContentAddTime;
        }

        public void setTargetContentAddTime(String TargetContentAddTime) {
            this.TargetContentAddTime = TargetContentAddTime;
        }
    }
}
