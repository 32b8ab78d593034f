package com.huawei.feedskit;

/**
 *  enum of H5Page
 *
 */
public enum H5Page {
    H5_LIST("H5ListConsole"),
    H5_DETAIL("H5DetailConsole"),
    VIDEO_TAB("videoTabConsole"),
    WEB_TAB("webTabConsole");

    private final String tag;

    /**
     * H5Page construction method
     *
     * @param tag tag
     */
    H5Page(String tag) {
        this.tag = tag;
    }

    /**
     * Determine whether it is H5 log of the news feed according to tag
     *
     * @return boolean
     */
    public static boolean isNewsFeedH5Log(String tag) {
        // Matching is a case-sensitive substring test, so any tag containing one of the four
        // console names counts. Null never matches.
        if (tag == null) {
            return false;
        }
        return tag.contains(H5_LIST.getTag()) || tag.contains(H5_DETAIL.getTag()) || tag.contains(VIDEO_TAB.getTag()) || tag.contains(WEB_TAB.getTag());
    }

    public String getTag() {
        return tag;
    }
}
