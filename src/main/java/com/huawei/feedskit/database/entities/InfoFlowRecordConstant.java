/*
 * Flag values for info-flow records. Some meanings come in both an int and a string form, such as
 * NOT_DELETE and NOT_DELETED, so compare with the form that matches the field's type.
 */
package com.huawei.feedskit.database.entities;

public interface InfoFlowRecordConstant {
    /**
     * "0" is the top setting and "1" is normal, so the lower value isn't the default.
     */
    String SET_TOP = "0";
    String SET_NORMAL = "1";
    String SET_EVER_TOP = "2";
    String SET_TOP_VALUE = "sticky";
    String SET_TOP_EVER_TOP_VALUE = "everTop";
    String CONTENT_PROVIDER_ID = "105";
    int NOT_SHOW_SECTION = 0;
    int SHOW_SECTION = 1;
    int NOT_SHOW_AC_HEAD = 0;
    int SHOW_AC_HEAD = 1;
    int NOT_DELETE = 0;
    int DELETE = 1;
    String NOT_DELETED = "0";
    String DELETED = "1";
    int BLOCK_ARTICLE = 1;
    int BLOCK_COMMENT = 4;
    String TYPE_RES = "2";
    /**
     * "02" differs from TYPE_RES "2" as a string, though both parse to the integer 2.
     */
    String TYPE_CAROUSEL_RES = "02";
    String TYPE_AD_STUB_RES = "3";
    int NEED_RELATE_QUERY = 1;
    int CONTENT_UP_ENABLE = 1;
    int CONTENT_UP_DISABLE = 0;
    int CONTENT_UP_INVALID = -1;
    String SLOT_ID = "slotId";
    String SLOT_TYPE = "slotType";
    String DEFAULT_STYLE_CODE = "";
    int DEFAULT_INTERACTION_TYPE = -1;
    int READ = 1;
    int FOLLOW_RECORD = -99999;
    int INVALID_REFRESH_NUM = -1;
    int UNREAD = 0;
}
