package com.drasalin.entity;

/**
 * The answer of a message action (message/api.html updatestatus, delete): code and msg.
 */
public class SystemMsgEntity extends BaseMsgEntity {
}
