/*
 * Holds a process-wide pay category and pay result in one shared instance, created on the first
 * call to getPayCategoryInstance. Callers set the category and result, read them back, and call
 * reset to return both to their starting values, -1 and -100.
 */
package com.drasalin.wxapi;

/**
* 支付的种类 机票，汽车票，火车票
*/

public class PayCategory {
    private static PayCategory payCategory;
    public static final int air_ticket = 0;
    public static final int car_ticket = 1;
    public static final int train_ticket = 2;
    /**
     * -1 matches none of the three category constants 0, 1 and 2.
     */
    private int currentCategory = -1;

    /**
     * Starting value, restored by reset.
     */
    private int payResult = -100;

    private PayCategory() {
    }

    public static PayCategory getPayCategoryInstance(){
        if (payCategory == null){
            payCategory = new PayCategory();
        }
        return payCategory;
    }

    /**
     * 设置当前的支付种类
     * @param payCategroy
     */
    public void setPayCategory(int payCategroy){
        this.currentCategory = payCategroy;
    }

    /**
     * 获取当前的支付种类
     * @return
     */
    public int getPaycategory(){
        return this.currentCategory;
    }

    /**
     * 设置支付结果
     * @param payResult
     */
    public void setPayResult(int payResult){
        this.payResult = payResult;
    }

    /**
     * 获取支付结果
     * @return
     */
    public int getPayResult(){
        return this.payResult;
    }

    public void reset(){
        this.currentCategory = -1;
        this.payResult = -100;
    }
}
