/*
 * Terminal singleton state, entered when FinishCurLanguageState sees a closing dict; no transition
 * leads out of it.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * ExitState
 */
public class ExitState extends XmlParserState {
    private static final String TAG = "XmlParserState_ExitState";

    public static final XmlParserState INSTANCE = new ExitState();

    private ExitState() {
    }

    @Override
    public boolean handleEvent(int event, @NonNull BookmarkDictXmlParser parser,
            @NonNull XmlParserStateMachine stateMachine) {
        // Every event that arrives here is logged and answered with true, so each later dispatch
        // tells the caller to stop parsing.
        Logger.c(TAG, "unknown event: " + event);
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return TAG;
    }
}
