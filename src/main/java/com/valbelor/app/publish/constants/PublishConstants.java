/*
 * Shared limits and multipart keys for publishing; MAX_FILE_SIZE works out to 20 * 1024 * 1024 =
 * 20,971,520 bytes, and MAX_PICS caps the adapter's entries.
 */
package com.valbelor.app.publish.constants;

public interface PublishConstants {

    String BEFORE_PIC = "beforePic";

    String AFTER_PIC = "afterPic";

    String VIDEO = "video";

    String VIDEO_PIC = "videoPic";

    int MAX_RETRY = 3;

    long MAX_FILE_SIZE = 20 * 1024 * 1024;

    int MAX_VIDEO_SECONDS = 20;

    int MAX_TITLE_LENGTH = 500;

    String THUMB_SIZE = "480x360";

    int THREAD_COUNT = 4;

    int MAX_PICS = 9;
}
