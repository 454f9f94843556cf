/*
 * Carries the answer read before a withdrawal: result code and message, the amount that can be
 * withdrawn as text, and the default card's ID, number and bank name. cartNo is a flag rather than
 * a number, and the card fields go with it.
 */
package com.drasalin.entity;

/**
 * Answer of toTakeMoneyApp: the balance that can be withdrawn and the user's default card
 * (cartNo tells whether there is one; cart is its number).
 */
public class ToTakeMoneyEntity {

    private int code;
    private String msg;
    /**
     * Money is text, so any arithmetic on it needs parsing first.
     */
    private String money;
    private String UserCartID;
    /**
     * As a boolean, its getter is isCartNo, not getCartNo.
     */
    private boolean cartNo;
    private String cart;
    /**
     * The capitalised name is matched by getBackName and setBackName.
     */
    private String BackName;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUserCartID() {
        return UserCartID;
    }

    public void setUserCartID(String UserCartID) {
        this.UserCartID = UserCartID;
    }

    public boolean isCartNo() {
        return cartNo;
    }

    public void setCartNo(boolean cartNo) {
        this.cartNo = cartNo;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public String getBackName() {
        return BackName;
    }

    public void setBackName(String BackName) {
        this.BackName = BackName;
    }
}
