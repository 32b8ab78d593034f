/*
 * Singleton parser state entered once a bookmarks array opens. It waits for the dict that starts
 * one bookmark entry and then hands control to EnterCurBookmarkState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * EnterBookmarksState
 */
public class EnterBookmarksState extends XmlParserState {
    @NonNull
    private static final String TAG = "XmlParserState_EnterBookmarksState";

    public static final XmlParserState INSTANCE = new EnterBookmarksState();

    private EnterBookmarksState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            // A dict inside the bookmarks array starts a single bookmark entry.
            case EVENT_START_TAG_DICT: {
                stateMachine.setState(EnterCurBookmarkState.INSTANCE);
                break;
            }
            default: {
                // Any other event is logged and leaves the state unchanged.
                Logger.p(TAG, " unknown event: " + event);
                return false;
            }
        }
        // A transition here never stops the parse, so the caller keeps feeding events.
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        return TAG;
    }
}
