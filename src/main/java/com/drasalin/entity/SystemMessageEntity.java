/*
 * Holds a status code, a text message and a list of message beans. Each MessageListBean carries
 * String data through getters and setters, plus two public boolean fields with no accessors that
 * start false on every new bean. The orderclass field can be reached through two accessor pairs
 * that differ only in letter case.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * A new instance has code 0 and null msg and messageList until they are set.
 */
public class SystemMessageEntity {

    private int code;
    private String msg;

    private List<MessageListBean> messageList;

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
     * Returns the stored list reference, or null if setMessageList was never called.
     */
    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    public static class MessageListBean {
        private String MessageContent;
        private String UserID;
        private String AddTime;
        /**
         * IsRead is text, not a boolean, so a read/unread check must compare strings.
         */
        private String IsRead;
        private String MessageType;
        private String TargetID;
        private String MessageID;
        /**
         * isShow and status are public and are read or written directly. Being primitives, they
         * start false and never hold null.
         */
        public boolean isShow;
        public boolean status;
        /**
         * orderclass is reached through two accessor pairs, getOrderclass/setOrderclass and
         * getorderclass/setorderclass. Both pairs read and write this same field, so a value
         * stored through either setter comes back from both getters.
         */
        private String orderclass;
        private String orderstatus;
        public String getOrderclass() {
            return orderclass;
        }

        public void setOrderclass(String orderclass) {
            this.orderclass = orderclass;

        }
        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;

        }

        public String getMessageContent() {
            return MessageContent;
        }

        public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public String getMessageType() {
            return MessageType;
        }

        public void setMessageType(String MessageType) {
            this.MessageType = MessageType;
        }

        public String getTargetID() {
            return TargetID;
        }

        public void setTargetID(String TargetID) {
            this.TargetID = TargetID;
        }

        public String getMessageID() {
            return MessageID;
        }

        public void setMessageID(String MessageID) {
            this.MessageID = MessageID;
        }
        /**
         * Lower-case twin of getOrderclass that returns the same field.
         */
        public String getorderclass() {
            return orderclass;
        }

        /**
         * Writes the same field as setOrderclass, so the last call to either one wins.
         */
        public void setorderclass(String orderclass) {
            this.orderclass = orderclass;
        }
    }
}
