package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 *  XmlParser抽象状态类
 */
public abstract class XmlParserState {
    /**
     * Start-tag events are numbered in the 100s and end-tag events in the 200s, so no start event
     * can be taken for an end event.
     */
    public static final int EVENT_START_TAG_DICT = 100;
    public static final int EVENT_START_TAG_DICT_FOLDERS = 101;
    public static final int EVENT_START_TAG_ARRAY_BOOKMARKS = 102;
    public static final int EVENT_START_TAG_ARRAY_FOLDERS_LANGUAGE = 103;
    public static final int EVENT_END_TAG_DICT = 200;
    public static final int EVENT_END_TAG_ARRAY = 201;

    /**
     * 状态转移
     *
     * @param event event, EVENT_START_TAG_DICT etc
     * @param parser parser, BookmarkDictXmlParser
     * @param stateMachine stateMachine, XmlParserStateMachine
     * @return true if stop parsing, false otherwise
     */
    public abstract boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine);
}
