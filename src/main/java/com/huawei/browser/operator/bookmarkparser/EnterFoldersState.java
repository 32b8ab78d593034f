/*
 * Singleton state after the top-level folders dict opens. It branches either straight to a
 * bookmarks array or to a per-language array, and both paths end up in the same bookmark states.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * EnterFoldersState
 */
public class EnterFoldersState extends XmlParserState {
    private static final String TAG = "XmlParserState_EnterFoldersState";

    public static final XmlParserState INSTANCE = new EnterFoldersState();

    private EnterFoldersState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            // A bookmarks array at this level skips the language layer entirely.
            case EVENT_START_TAG_ARRAY_BOOKMARKS: {
                stateMachine.setState(EnterBookmarksState.INSTANCE);
                break;
            }
            case EVENT_START_TAG_ARRAY_FOLDERS_LANGUAGE: {
                // A language array leads to EnterLanguagesState, which expects one dict per
                // language.
                stateMachine.setState(EnterLanguagesState.INSTANCE);
                break;
            }
            default: {
                // Unrecognised events are logged, return false and leave this state unchanged.
                Logger.p(TAG, "unknown event: " + event);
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
