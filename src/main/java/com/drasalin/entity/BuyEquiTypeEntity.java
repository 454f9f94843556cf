/*
 * Holds one selectable type: an id, a Name and a public isChioc flag.
 */
package com.drasalin.entity;

public class BuyEquiTypeEntity {
    public boolean isChioc;
    public String id;
    public String Name;
}
