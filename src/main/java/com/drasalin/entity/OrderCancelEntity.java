package com.drasalin.entity;

/**
 * The answer of orderCancel: code 1 cancelled, 0 refused; msg is shown either way.
 */
public class OrderCancelEntity extends BaseMsgEntity {
}
