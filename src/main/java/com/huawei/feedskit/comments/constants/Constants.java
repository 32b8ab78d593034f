package com.huawei.feedskit.comments.constants;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.Collections;
import java.util.List;

/**
 * Constants for the comment area list, detail page and message center. NO_COMMENT_RAW_ID_LIST is
 * wrapped with Collections.unmodifiableList, so adding or removing ids at runtime throws
 * UnsupportedOperationException.
 */
public final class Constants {

    /**
     * Display style of comment area list.
     */
    public enum ListLayoutStyle {
        /** Normal style. */
        NORMAL(0),

        /** No comment style. */
        NO_COMMENT(1),

        /** Not supported comment style. */
        NOT_SUPPORT(2),

        /** Loading style. */
        FIRST_LOAD_LOADING(3),

        /** Loading failed style. */
        FIRST_LOAD_FAILED(4),

        /** Network error style. */
        NO_CONNECTION(5);

        /**
         * Returns the fixed code for this style. List codes run 0 to 5 and never overlap the
         * detail and message center codes, which start at 100.
         */
        public int getType() {
            return type;
        }

        /**
         * Set once in the constructor; no shown code changes it afterwards.
         */
        private int type;

        ListLayoutStyle(int type) {
            this.type = type;
        }
    }


    /**
     * Detail comment layout style.
     */
    public enum DetailLayoutStyle {

        /** Normal style. */
        NORMAL(100),

        /** No comment style. */
        NO_COMMENT(101),

        /** First load in loading style. */
        FIRST_LOAD(102),

        /** First load failed style. */
        LOAD_FAIL(103),

        /** Network error style. */
        NO_CONNECTION(104);

        /**
         * Detail codes 100 to 104 are the same numbers as MessageCenterLayoutStyle NORMAL to
         * NO_CONNECTION, so a bare code cannot tell these two enums apart.
         */
        private int type;

        DetailLayoutStyle(int type) {
            this.type = type;
        }

        /**
         * Returns the fixed code, not ordinal(), so reordering the constants does not change the
         * value.
         */
        public int getType() {
            return type;
        }
    }

    /**
     * Comment message layout style.
     */
    public enum MessageCenterLayoutStyle {

        /** Normal style. */
        NORMAL(100),

        /** No message style. */
        NO_MESSAGE(101),

        /** First load in loading style. */
        FIRST_LOAD(102),

        /**  Load failed style. */
        LOAD_FAIL(103),

        /** Network error style. */
        NO_CONNECTION(104),

        /** Not log in style. */
        NOT_LOGGED_IN(105),

        /** Delete loading style. */
        DELETE_LOADING(106);

        /**
         * Codes 100 to 104 match DetailLayoutStyle one for one; 105 and 106 exist only in the
         * message center.
         */
        private int type;

        MessageCenterLayoutStyle(int type) {
            this.type = type;
        }

        /**
         * Returns the fixed code, independent of declaration order.
         */
        public int getType() {
            return type;
        }
    }

    /**
     * Is from source follow status type.
     */
    public enum SourceFollowStatusType {

        /** Unknown details. */
        UNKNOWN("-1"),

        /** News source not followed. */
        NOT_FOLLOWED("0"),

        /** News source followed. */
        FOLLOWED("1"),

        /** Follow news source (use to follow). */
        FOLLOW("2"),

        /** Follow news loading status. */
        FOLLOW_LOADING("3");

        /**
         * Follow status codes are strings from "-1" to "3", so compare them with equals, not ==.
         */
        private String type;

        SourceFollowStatusType(String type) {
            this.type = type;
        }

        /**
         * Returns the string code, for example "1" for FOLLOWED and "-1" for UNKNOWN.
         */
        public String getType() {
            return type;
        }
    }

    /**
     * Comment item view type.
     */
    public enum CardType {

        /** Top tips card with button for comment area list. */
        HEADER,

        /** Bottom loading and no comment style for comment area list. */
        FOOTER,

        /** Landlord card for detail page. */
        LANDLORD,

        /** Comment default item card in comment area list. */
        NORMAL,

        /** Reply comment card in comment area list. */
        REPLY_CARD,

        /** All reply comment card in comment area list. */
        ALL_REPLY_CARD,

        /** Ad comment card in comment area list. */
        AD_CARD
    }

    /**
     * Comment type of list style.
     */
    public enum CommentAreaMode {

        /** Embedded in the web view. */
        LIST_IN_WEBVIEW(0),

        /** Embed into the video stream. */
        LIST_IN_VIDEO(1),

        /** Detail page. */
        DETAIL(2);

        /**
         * Codes 0 to 2 currently equal ordinal(), but only getType is tied to each constant
         * itself.
         */
        private int type;

        CommentAreaMode(int type) {
            this.type = type;
        }

        /**
         * Returns the fixed code, so inserting a new mode before DETAIL leaves DETAIL at 2.
         */
        public int getType() {
            return type;
        }
    }

    /**
     * Comment input box system broadcast
     */
    public static final String ACTION_COMMENTS_INPUT = "com.huawei.feedskit.ACTION_COMMENTS_INPUT";

    /**
     * Key of the input window shown flag in the broadcast parameters
     */
    public static final String COMMENT_INPUT_WINDOW_SHOW = "COMMENT_INPUT_WINDOW_SHOW";

    /**
     * Key of the input keyboard height in the broadcast parameters
     */
    public static final String COMMENT_INPUT_KEYBOARD_HEIGHT = "COMMENT_INPUT_WINDOW_HEIGHT";

    /**
     * Key of the input window height in the broadcast parameters
     */
    public static final String COMMENT_INPUT_LAYOUT_HEIGHT = "COMMENT_INPUT_LAYOUT_HEIGHT";

    /**
     * Publish comment action.
     */
    public static final String PUBLISH_COMMENT = "0";

    /**
     * Publish reply comment action.
     */
    public static final String PUBLISH_REPLY_COMMENT = "1";

    /**
     * Publish reply reply action.
     */
    public static final String PUBLISH_REPLY_REPLY = "2";

    /**
     * Comment input window owner tag.
     */
    public static final String COMMENT_INPUT_OWNER_TAG = "COMMENT_INPUT_OWNER_TAG";

    /**
     * Is comment publish success.
     */
    public static final String COMMENT_IS_PUBLIC_SUCCESS = "COMMENT_IS_PUBLIC_SUCCESS";

    /**
     * Comment input reply position.
     */
    public static final String COMMENT_REPLY_ITEM_POSITION = "COMMENT_REPLY_ITEM_POSITION";

    /**
     * Default reply position value is -1
     */
    public static final int DEFAULT_REPLY_ITEM_POSITION = -1;

    /**
     * Like message type.
     */
    public static final int MESSAGE_TYPE_LIKE = 101;

    /**
     * Reply message type.
     */
    public static final int MESSAGE_TYPE_REPLY = 102;

    /**
     * Delete all messages cmd.
     */
    public static final String DELETE_ALL = "1";

    /**
     * Delete specified messages cmd.
     */
    public static final String DELETE_SPECIFIED_MESSAGE = "2";

    /**
     * Msg reply layout dot split string.
     */
    public static final String MIDDLE_SPLIT_DOT = " \u00b7 ";

    /**
     * Mark comment owner type.
     */
    public static final int MESSAGE_LIKE_COMMENT = 1;

    /**
     * Mark comment hierarchy type.
     */
    public static final int MESSAGE_LIKE_REPLY_COMMENT = 2;

    /**
     * Mark reply comment in hierarchy type.
     */
    public static final int MESSAGE_LIKE_REPLY_REPLY = 3;

    /**
     * Comment area default max line count.
     */
    public static final int DEFAULT_MAX_LINE = 5;


    /**
     * Comment area of list empty message animation raw id list.
     */
    public static final List<Integer> NO_COMMENT_RAW_ID_LIST = Collections.unmodifiableList(
            ArrayUtils.arrayToList(new Integer[]{
                    R.raw.comments_empty_message,
                    R.raw.comments_ldrtl_empty_message,
                    R.raw.comments_empty_message_dark,
                    R.raw.comments_ldrtl_empty_message_dark,
                    R.raw.comments_empty_message_night,
                    R.raw.comments_ldrtl_empty_message_night}));
}
