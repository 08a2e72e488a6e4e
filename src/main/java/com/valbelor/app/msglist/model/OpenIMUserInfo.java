package com.valbelor.app.msglist.model;

/**
 * Answer of im/getImUser, the chat account of the signed-in user. Nothing in the app reads its
 * fields yet.
 */
public class OpenIMUserInfo {
}
