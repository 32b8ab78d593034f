/*
 * Singleton state just after the language array opens. The first dict in that array starts a
 * language entry and moves the machine to EnterCurLanguageState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * EnterLanguagesState
 */
public class EnterLanguagesState extends XmlParserState {
    private static final String TAG = "XmlParserState_EnterLanguagesState";

    public static final XmlParserState INSTANCE = new EnterLanguagesState();

    private EnterLanguagesState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            // Only the first language dict is seen here. Each later language dict is handled by
            // FinishCurLanguageState, since the machine has already left this state.
            case EVENT_START_TAG_DICT: {
                stateMachine.setState(EnterCurLanguageState.INSTANCE);
                break;
            }
            default: {
                // Other events are logged and leave the state unchanged; returning false keeps
                // parsing going.
                Logger.p(TAG, "enterLanguagesState, unknown event: " + event);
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
