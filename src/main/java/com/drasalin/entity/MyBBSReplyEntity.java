/*
 * Holds one page of the user's replies as a parser fills it: paging counters at the top and a list
 * of DataBean rows. Each row names the comment, the post it belongs to with that post's title, the
 * reply text and when it was added. Every field is reached only through its own getter and setter.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * One page of the user's replies (bbsapi.html getmyreply), each with the title of its post.
 */
public class MyBBSReplyEntity extends BaseMsgEntity {

    private int allpage;
    private int page;
    private int pagesize;
    /**
     * Stays null until setData runs, so callers must not assume an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The capitalised field names are kept as they stand, because a parser that matches keys
         * to field names depends on them.
         */
        private String CommentID;
        private String PostID;
        private String Title;
        private String CommentContent;
        /**
         * Kept as the server's text rather than parsed into a date.
         */
        private String AddTime;

        public String getCommentID() {
            return CommentID;
        }

        public void setCommentID(String CommentID) {
            this.CommentID = CommentID;
        }

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            this.PostID = PostID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
