package com.jzxiang.pickerview.data;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): which wheels the
 * dialog shows. ALL: year, month, day, hour and minute.
 */
public enum Type {
    ALL
}
