/*
 * Mirrors AttributeListBean's six fields as public strings, plus a boolean starting false.
 */
package com.drasalin.entity;

public class CurriculumDetailTypeEntity {

    public String subjectID;
    public String price;
    public String remark;
    public String type;
    public String oldPrice;
    public String attributeID;
    public boolean isChioc;
}
