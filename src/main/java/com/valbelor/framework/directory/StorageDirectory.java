/*
 * Maps each enum constant to a relative directory path, which toString returns, and entries from
 * sanqi_users_current onward carry a "%s" placeholder that must be filled in before the path is
 * used.
 */
package com.valbelor.framework.directory;

public enum StorageDirectory {
    sanqi("valbelor"),
    sanqi_avatar("avatar"),
    sanqi_cache("cache"),
    sanqi_camera("camera"),
    sanqi_emotes("emotes"),
    sanqi_event("event"),
    sanqi_log2("log2"),
    sanqi_profileGif("profileGif"),
    sanqi_profileVideo("profileVideo"),
    sanqi_temp("temp"),
    sanqi_users("users"),
    sanqi_weibo("weibo"),
    sanqi_bubbles("bubbles"),

    /**
     * Each nested entry spells out its full path from the top instead of building on its parent
     * constant, so changing a parent's string does not carry over to its children.
     */
    sanqi_avatar_large("avatar/large"),
    sanqi_avatar_thumb("avatar/thumb"),
    sanqi_avatar_thumb96("avatar/thumb_96"),
    sanqi_avatar_thumb250("avatar/thumb_250"),
    sanqi_event_thumb("event/thumb"),
    sanqi_weibo_thumb("weibo/thumb"),

    // "%s" is filled in with the current user's identifier
    sanqi_users_current("users/%s"),
    sanqi_users_current_audio2("users/%s/audio2"),
    sanqi_users_current_cache("users/%s/cache"),
    sanqi_users_current_large("users/%s/large"),
    sanqi_users_current_log2("users/%s/log2"),
    sanqi_users_current_map("users/%s/map"),
    sanqi_users_current_thumb("users/%s/thumb"),
    sanqi_users_current_video("users/%s/video"),
    sanqi_users_current_video_temp("users/%s/video/temp"),
    sanqi_users_current_video_cover("users/%s/cover");


    /**
     * Because toString returns this value, concatenating or formatting a constant gives the path
     * rather than the constant's name, e.g. "" + sanqi_avatar_thumb gives "avatar/thumb".
     */
    private final String address;

    StorageDirectory(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
