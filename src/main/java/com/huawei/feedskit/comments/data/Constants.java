package com.huawei.feedskit.comments.data;

/**
 * Holds the comment data keys, the native ad timeouts and the server codes. The default ad timeout
 * is 30 ms and the maximum is 5 * 1000 = 5000 ms.
 */
public class Constants {

    public static final String PPS_AD_NEWSFEED_SOURCE = "ppsAdNewsFeedSource";

    /**
     * Default native ad request timeout time (ms).
     */
    public static final int DEFAULT_NATIVE_AD_TIMEOUT_MILLISECONDS = 30;

    /**
     * Max native ad request timeout time (ms).
     */
    public static final int MAX_NATIVE_AD_TIMEOUT_MILLISECONDS = 5 * 1000;

    /**
     * Server response code.
     */
    public enum ServerCode {
        /** Forbid user to comment or reply in the current channel */
        NEWS_FORBIDDEN_COMMENT(18010001),

        /** User not login */
        USER_NOT_LOGIN(18010002),

        /** User is forbid to comment or reply */
        USER_FORBIDDEN_COMMENT(18010003),

        /** User is not real name */
        USER_NOT_REAL_NAME(18010004),

        /** Illegal operation */
        ILLEGAL_OPERATION(18010005),

        /** Current comment already deleted */
        COMMENT_DELETED(18010006),

        /** The news not exist, delete or offline*/
        DOC_OFFLINE_OR_DELETED(18010007),

        /** The system forbid to comment or reply */
        SYSTEM_FORBIDDEN_TO_COMMENT(18010010);

        /**
         * Numeric code as sent by the server, for example 18010002 for USER_NOT_LOGIN.
         */
        private int type;

        ServerCode(int type) {
            this.type = type;
        }

        /**
         * Returns the raw server code this constant stands for.
         */
        public int getType() {
            return type;
        }

        /**
         * Each isX helper compares a raw server code with a single constant. Any other value,
         * including 0 or a code not listed here, returns false.
         */
        public static boolean isNewsForbiddenComment(int type) {
            return ServerCode.NEWS_FORBIDDEN_COMMENT.getType() == type;
        }

        public static boolean isUserNotLogin(int type) {
            return ServerCode.USER_NOT_LOGIN.getType() == type;
        }

        public static boolean isSystemForbiddenToComment(int type) {
            return ServerCode.SYSTEM_FORBIDDEN_TO_COMMENT.getType() == type;
        }

        public static boolean isCommentDeleted(int type) {
            return ServerCode.COMMENT_DELETED.getType() == type;
        }
    }

    /**
     * Comment status.
     */
    public interface CommentStatus {
        /*
          Normal status.
         */
        String COMMENT_NORMAL = "0";

        /*
          Offline status.
         */
        String COMMENT_OFFLINE = "1";

        /*
          Deleted status.
         */
        String COMMENT_DELETE = "2";
    }

    /**
     * Comment and reply action types.
     */
    public interface CommentAction {
        /*
          Type of like.
         */
        String ACTION_TYPE_LIKE = "like";
        /*
          Type of unlike.
         */
        String ACTION_TYPE_UNLIKE = "cancelLike";
    }

    /**
     * Comment and reply tags.
     */
    public interface CommentTags {
        /*
          The tag for the user's own comment.
         */
        String COMMENT_TAG_MINE = "mine";

        /*
          The tag for others.
         */
        String COMMENT_TAG_OTHER = "other";

        /*
          The tag for author.
         */
        String COMMENT_TAG_AUTHOR = "author";

        /*
          The tag for top comment.
         */
        String COMMENT_TAG_TOP = "top";

        /*
          The tag for reply to the comment owner.
         */
        String REPLY_TAG_COMMENT_OWNER = "commentOwner";
    }
}
