package com.huawei.feedskit.data.model;

/**
 * Header of a downloaded configuration file (the JSON key "header" of {@link ClearCacheFile}). The
 * kit reads only the file's body, so no header field is kept.
 */
public class FileHead {
}
