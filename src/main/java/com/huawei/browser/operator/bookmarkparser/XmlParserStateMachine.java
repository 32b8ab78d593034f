/*
 * Holds the current parser state, starting at InitState, and forwards each event to it. States
 * call back setState to move the machine, and no state leads back to InitState, so each parse
 * needs a fresh machine.
 */
package com.huawei.browser.operator.bookmarkparser;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.operator.BookmarkDictXmlParser;

/**
 * XmlParserStateMachine
 */
public class XmlParserStateMachine {
    private static final String TAG = "XmlParserStateMachine";

    @NonNull
    private XmlParserState currentState = InitState.INSTANCE;

    /**
     * 处理事件
     *
     * @param event event
     * @param parser parser
     * @return true if stop parsing, false otherwise
     */
    public boolean dispatch(int event,
            BookmarkDictXmlParser parser) {
        // The state receives this machine so it can switch state during the call; the new state
        // applies from the next event on.
        return currentState.handleEvent(event, parser, this);
    }

    public final void setState(XmlParserState state) {
        // The log uses each state's toString, which returns its tag, to show the transition.
        Logger.p(TAG, "setState, currrentState:" + currentState
                + ", newState:" + state);
        this.currentState = state;
    }
}
