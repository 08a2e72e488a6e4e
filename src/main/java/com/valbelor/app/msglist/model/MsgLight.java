package com.valbelor.app.msglist.model;

/**
 * Answer of message/getMessageLight, the unread-message reminder. Nothing in the app reads its
 * fields yet.
 */
public class MsgLight {
}
