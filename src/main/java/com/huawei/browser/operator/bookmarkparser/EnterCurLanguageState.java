/*
 * Singleton state inside one language dict. It waits for the start of that language's bookmarks
 * array and then moves to EnterBookmarksState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * EnterCurLanguageState
 */
public class EnterCurLanguageState extends XmlParserState {
    private static final String TAG = "XmlParserState_EnterCurLanguageState";

    public static final XmlParserState INSTANCE = new EnterCurLanguageState();

    private EnterCurLanguageState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            // Only the bookmarks array is acted on. Any other tag inside the language dict falls
            // to the default branch and leaves the state as it is.
            case EVENT_START_TAG_ARRAY_BOOKMARKS: {
                stateMachine.setState(EnterBookmarksState.INSTANCE);
                break;
            }
            default: {
                Logger.p(TAG, "unknown event: " + event);
                return false;
            }
        }
        // The transition never stops the parse.
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        return TAG;
    }
}
