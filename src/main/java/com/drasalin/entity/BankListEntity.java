/*
 * Plain holder for the card answer with getters and setters. An answer that carries only code and
 * msg leaves cartList null, so check it before use.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * The user's bank cards (findUserCartNoList); also the answer of delUserCartApp (code, msg).
 */
public class BankListEntity {

    private int code;
    private String msg;
    /**
     * Null until set; an answer without cards does not give an empty list.
     */
    private List<CartListBean> cartList;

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

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartListBean> cartList) {
        this.cartList = cartList;
    }

    /**
     * One card; choice is the list's own mark of the picked row, not sent by the server.
     */
    public static class CartListBean {
        private String UserCartID;
        /**
         * Held as a String, so leading zeros and the full length are kept as sent.
         */
        private String CartNo;
        private String BackName;
        /**
         * A new card starts with false, so no row is picked until the list sets one.
         */
        private boolean choice;

        public String getUserCartID() {
            return UserCartID;
        }

        public void setUserCartID(String UserCartID) {
            this.UserCartID = UserCartID;
        }

        public String getCartNo() {
            return CartNo;
        }

        public void setCartNo(String CartNo) {
            this.CartNo = CartNo;
        }

        public String getBackName() {
            return BackName;
        }

        public void setBackName(String BackName) {
            this.BackName = BackName;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
