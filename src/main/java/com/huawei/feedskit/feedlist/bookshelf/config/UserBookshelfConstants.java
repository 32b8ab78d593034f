package com.huawei.feedskit.feedlist.bookshelf.config;

/**
 * UserBookshelfConstants.
 */
public class UserBookshelfConstants {
    /**
     * default Max count.
     */
    public static final int DEFAULT_MAX_COUNT = 8;

    /**
     * default Page Type.
     */
    public static final String DEFAULT_PAGE_TYPE = "9998";

    /**
     * SceneUsed.
     */
    public static class SceneUsed {
        /**
         * component request
         */
        public static final String COMPONENT_REQUEST = "BLOCK";

        /**
         * page request
         */
        public static final String PAGE_REQUEST = "DETAIL";
    }

    /**
     * BusinessType.
     */
    public static class BusinessType {
        /**
         * news feed.
         */
        public static final String NEWS_FEED = "01";

        /**
         * direct search.
         */
        public static final String DIRECT_SEARCH = "02";

        /**
         * user.
         */
        public static final String USER = "03";
    }

    /**
     * Product.
     */
    public static class Product {
        /**
         * default product.
         */
        public static final String DEFAULT_PRODUCT = "01";
    }
}
