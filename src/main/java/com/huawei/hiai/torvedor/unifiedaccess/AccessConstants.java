/*
 * Shared string keys for the access layer: ROOT_TYPE and ROOT_MASTER_TV_TYPE are the service keys
 * chosen by getRootType, and INITIATIVE_SET_KEY is the cache key under which a preset access url
 * is kept.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

public class AccessConstants {

    public static final String ROOT_TYPE = "ROOT";

    public static final String ROOT_DEV_TYPE = "ROOTDEV";

    public static final String ROOT_MASTER_TV_TYPE = "ROOTMASTERTV";

    public static final String ROOT_DEV_TV_TYPE = "ROOTDEVTV";

    public static final String INITIATIVE_SET_KEY = "INITIATIVE_SET";

    public static final String PHONE = "phone";

    public static final String HD = "hd";

    public static final String INTELLIGENT_WATCH = "intelligentWatch";

    public static final String PAD = "pad";

    public static final String BUILTIN_CAR = "builtinCar";

    private AccessConstants() {
    }
}
