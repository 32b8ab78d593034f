/*
 * Singleton start state; every new XmlParserStateMachine begins here. It waits for the top-level
 * folders dict and then moves to EnterFoldersState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * InitState
 */
public class InitState extends XmlParserState {
    private static final String TAG = "XmlParserState_InitState";

    public static final XmlParserState INSTANCE = new InitState();

    private InitState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            // Only the folders dict start is acted on. Every other event, including a plain dict
            // start, is logged and ignored until the folders dict arrives.
            case EVENT_START_TAG_DICT_FOLDERS: {
                stateMachine.setState(EnterFoldersState.INSTANCE);
                break;
            }
            default: {
                Logger.p(TAG, "initState, unknown event: " + event);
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
