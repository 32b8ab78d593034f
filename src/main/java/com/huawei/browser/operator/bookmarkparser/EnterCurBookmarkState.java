/*
 * Singleton state inside one bookmark dict. Closing that dict moves the machine to
 * FinishCurBookmarkState and asks the parser to store the bookmark; the parser's answer decides
 * whether parsing stops.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * EnterCurBookmarkState
 */
public class EnterCurBookmarkState extends XmlParserState {
    private static final String TAG = "XmlParserState_EnterCurBookmarkState";

    public static final XmlParserState INSTANCE = new EnterCurBookmarkState();

    private EnterCurBookmarkState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            case EVENT_END_TAG_DICT: {
                // The state switches before addBookmark runs, so the machine is already past this
                // bookmark whatever addBookmark returns; a true from it ends the parse.
                stateMachine.setState(FinishCurBookmarkState.INSTANCE);
                return parser.addBookmark();
            }
            default: {
                // Other events, including another dict start, are logged and ignored without a
                // state change.
                Logger.p(TAG, "enterCurBookmarkState, unknown event: " + event);
                return false;
            }
        }
    }

    @Override
    @NonNull
    public String toString() {
        return TAG;
    }
}
