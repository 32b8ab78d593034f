/*
 * Singleton state after a bookmarks array has closed. The next closing dict ends the enclosing
 * entry, resets the parser and moves the machine to FinishCurLanguageState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * FinishBookmarksState
 */
public class FinishBookmarksState  extends XmlParserState {
    private static final String TAG = "XmlParserState_FinishBookmarksState";

    public static final XmlParserState INSTANCE = new FinishBookmarksState();

    private FinishBookmarksState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            case EVENT_END_TAG_DICT: {
                // The parser is reset before the state switch, so it happens at the end of each
                // entry and before any following language dict is handled.
                parser.reset();
                stateMachine.setState(FinishCurLanguageState.INSTANCE);
                break;
            }
            default: {
                // Other events are logged; the state stays where it is.
                Logger.p(TAG, "finishBookmarksState, unknown event: " + event);
                return false;
            }
        }
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        return TAG;
    }
}
