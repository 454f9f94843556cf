package com.drasalin.entity;

import java.util.List;

/**
 * The sports fields (getfield): code, msg and the fields in data. The community's drawer lists
 * them after a "全部" entry, and ReleaseActivity gets them as a JSON array of DataBean.
 */
public class FieldEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String FieldID;
        private String FieldName;

        public String getFieldID() {
            return FieldID;
        }

        public void setFieldID(String FieldID) {
            this.FieldID = FieldID;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }
    }
}
