/*
 * Produces a random 32-character hex identifier from a version 4 UUID with its dashes removed.
 */
package com.valbelor.framework.utils.id;

import java.util.UUID;

/**
 * 生成唯一标识，用作请求的tag等
 */
public class UuidGenerator {

    /**
     * A random UUID without the dashes, e.g. "3f2b6c0e9a1d4e7f8b5c2d1a0e9f8b7c".
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
