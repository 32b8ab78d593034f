/*
 * Holds the fixed set of message numbers that DelayMsgListener acts on, in a lazily created
 * process-wide singleton. isEnabled tests membership, and any number not put in the constructor
 * reads as false.
 */
package com.huawei.hiassistant.platform.framework.commander.trace;

import android.util.SparseBooleanArray;

public class MessageFilter {
    private SparseBooleanArray whitelist;

    private MessageFilter() {
        // 20 is only the initial capacity; the array grows if more entries are added.
        this.whitelist = new SparseBooleanArray(20);
        this.whitelist.put(105006, true);
        this.whitelist.put(106002, true);
        this.whitelist.put(208001, true);
        this.whitelist.put(101001, true);
        this.whitelist.put(107007, true);
        this.whitelist.put(102001, true);
        this.whitelist.put(107005, true);
        this.whitelist.put(307101, true);
        this.whitelist.put(302102, true);
        this.whitelist.put(107001, true);
        this.whitelist.put(107004, true);
        this.whitelist.put(307105, true);
        this.whitelist.put(205005, true);
        this.whitelist.put(105002, true);
        this.whitelist.put(107006, true);
        this.whitelist.put(106008, true);
        this.whitelist.put(105003, true);
        this.whitelist.put(107002, true);
        this.whitelist.put(108005, true);
    }

    public static MessageFilter getInstance() {
        // The holder class is initialised on the first call, so the JVM's class initialisation
        // builds the instance exactly once.
        return FilterHolder.instance;
    }

    public boolean isEnabled(int messageId) {
        // Numbers that are absent return the default false.
        return this.whitelist.get(messageId, false);
    }

    private static class FilterHolder {
        private static final MessageFilter instance = new MessageFilter();

        private FilterHolder() {
        }
    }
}
