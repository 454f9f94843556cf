/*
 * Holds one bank card entry: its name and a public isChioce selection flag.
 */
package com.drasalin.entity;

public class ChioceBankCardEntity {
    public String name;
    public boolean isChioce;
}
