/*
 * Singleton state after a language entry has finished. It either loops back for the next language
 * dict or, on a further closing dict, ends parsing by entering ExitState.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * Finish Current Language State
 */
public class FinishCurLanguageState extends XmlParserState {
    private static final String TAG = "XmlParserState_FinishCurLanguageState";

    public static final XmlParserState INSTANCE = new FinishCurLanguageState();

    private FinishCurLanguageState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        switch (event) {
            case EVENT_START_TAG_DICT: {
                // A new dict is the next language entry; returning false keeps the parse going.
                stateMachine.setState(EnterCurLanguageState.INSTANCE);
                return false;
            }
            case EVENT_END_TAG_DICT: {
                // This transition returns true by itself, so the caller stops here. Any event
                // dispatched afterwards reaches ExitState, which also returns true.
                stateMachine.setState(ExitState.INSTANCE);
                return true;
            }
            default: {
                // Other events are logged, return false and keep this state.
                Logger.p(TAG, "finishCurLanguageState, unknown event: " + event);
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
