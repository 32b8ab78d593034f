/*
 * Singleton state between bookmark entries of a bookmarks array. Another dict starts the next
 * bookmark, while the closing array tag ends the list and moves the machine to
 * FinishBookmarksState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * FinishCurBookmarkState
 */
public class FinishCurBookmarkState extends XmlParserState {
    private static final String TAG = "XmlParserState_FinishCurBookmarkState";

    public static final XmlParserState INSTANCE = new FinishCurBookmarkState();

    private FinishCurBookmarkState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            case EVENT_START_TAG_DICT: {
                // Going back to EnterCurBookmarkState makes the machine loop once per bookmark,
                // and addBookmark runs at each closing dict.
                stateMachine.setState(EnterCurBookmarkState.INSTANCE);
                break;
            }
            // EVENT_END_TAG_ARRAY carries no array name, so any array end seen here is taken as
            // the end of the bookmarks list.
            case EVENT_END_TAG_ARRAY: {
                stateMachine.setState(FinishBookmarksState.INSTANCE);
                break;
            }
            default: {
                // Anything else is logged and leaves the state unchanged.
                Logger.p(TAG, "finishCurBookmarkState, unknown event: " + event);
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
