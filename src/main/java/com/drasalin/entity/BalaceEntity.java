package com.drasalin.entity;

/**
 * One amount of the recharge grid: the amount and whether it is the chosen one.
 */
public class BalaceEntity {
    public String money;
    public boolean isChoice;
}
