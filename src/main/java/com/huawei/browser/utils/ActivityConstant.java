/*
 * Groups integer codes into two nested interfaces: request codes for bookmark and site screens,
 * and result codes.
 */
package com.huawei.browser.utils;

public interface ActivityConstant {
    interface RequestCode {
        int MORE_SITE_ACTIVITY = 1;
        int ADD_BOOKMARK_ACTIVITY = 2;
        int EDIT_BOOKMARK_ACTIVITY = 3;
        int PARENT_BOOKMARK_FOLDER_SELECT_ACTIVITY = 10;
        int CREATE_BOOKMARK_FOLDER_ACTIVITY = 13;
        int EDIT_BOOKMARK_FOLDER_ACTIVITY = 14;
        int MOVE_BOOKMARK_FOLDER_ACTIVITY = 15;
    }

    /**
     * The values are distinct powers of two, 2, 4, 8 and 16, so each occupies its own bit.
     */
    interface ResultCode {
        int ADD_BOOKMARK = 2;
        int ADD_SCREENSHORTCUT = 4;
        int ADD_TOP_NAVIGATION = 8;
        int ADD_SHORTCUT = 16;
    }
}
