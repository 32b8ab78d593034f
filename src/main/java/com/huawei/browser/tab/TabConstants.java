package com.huawei.browser.tab;

/**
 * The class Tab const.
 *
 */
public class TabConstants {

    /**
     * The constant INVALID_ID.
     */
    public static final int INVALID_ID = -1;

    /**
     * The constant DEFAULT_ID.
     */
    public static final int DEFAULT_ID = 0;

    /**
     * The constant FIRST_ID.
     */
    public static final int FIRST_ID = 1;


    /**
     * Ids count up from FIRST_ID (1). DEFAULT_ID is 0 and INVALID_ID is -1, so valid ids stay
     * positive.
     */
    public static final int SECOND_ID = 2;

    /**
     * The constant MAX_TAB_LIMIT.
     */
    public static final int MAX_TAB_LIMIT = 500;

    /**
     * The constant NEW_TAB_URL.
     */
    public static final String NEW_TAB_URL = "hwwebview://newtab";

    /**
     * The constant DEFAULT_MODE_ON.
     */
    public static final int DEFAULT_MODE_ON = 1;

    /**
     * The constant DEFAULT_MODE_OFF.
     */
    public static final int DEFAULT_MODE_OFF = 0;

    /**
     * mode unset
     */
    public static final int MODE_UNSET = -1;

    /**
     * Progress state that hides the load progress bar (nothing loading).
     */
    public static final int PROGRESS_DISMISS = 0;

    /**
     * The constant CACHE_DELAY_MS.
     */
    public static final long CACHE_DELAY_MS = 5000L;

    /**
     * The constant SHORT_DELAY_MS.
     */
    public static final long SHORT_DELAY_MS = 3000L;

    /**
     * Package-private bounds for preview text length. MIN (100) must stay at or below MAX (120).
     */
    static final int PREVIEW_MAX_LENGTH = 120;
    static final int PREVIEW_MIN_LENGTH = 100;

    /**
     * launch option
     */
    public static class LaunchOption {
        /**
         * The two options must stay distinct values.
         */
        public static final int OPTION_NEW = 0;
        public static final int OPTION_EXISTING = 1;
    }

    /** 
     * Chinese Recommended tag.  
     */
    public static final String RECOMMEND_TAG_ZH = "HW_RECOMMMEND_ZH";

    /**
     * ZERO
     */
    public static final Integer ZERO_VALUE = 0;

    /**
     * ONE
     */
    public static final Integer ONE_VALUE = 1;
}
