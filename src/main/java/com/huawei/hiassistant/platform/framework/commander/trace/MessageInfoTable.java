/*
 * Maps message numbers to a type tag and a code string that TraceMsgListener uses to build its log
 * prefix, held in a lazily created singleton. getInfo returns null for any number not in the
 * table, and TraceMsgListener ignores such messages.
 */
package com.huawei.hiassistant.platform.framework.commander.trace;

import android.util.SparseArray;

class MessageInfoTable {
    private SparseArray<MessageInfo> table;

    private MessageInfoTable() {
        this.table = new SparseArray<>(20);
        // The arguments are in the order (type, code). Only rows of type B carry a non-empty code,
        // and that code goes into the prefix. Some codes repeat, so different messages can produce
        // the same prefix code.
        this.table.put(106001, new MessageInfo("I", ""));
        this.table.put(105006, new MessageInfo("E", ""));
        this.table.put(106002, new MessageInfo("E", ""));
        this.table.put(208001, new MessageInfo("B", "1"));
        this.table.put(101001, new MessageInfo("B", "2"));
        this.table.put(107007, new MessageInfo("B", "2.1"));
        this.table.put(102001, new MessageInfo("B", "3"));
        this.table.put(107005, new MessageInfo("B", "3"));
        this.table.put(302102, new MessageInfo("B", "4"));
        this.table.put(107001, new MessageInfo("B", "4"));
        this.table.put(107004, new MessageInfo("B", "4.1"));
        this.table.put(307105, new MessageInfo("B", "5"));
        this.table.put(205005, new MessageInfo("B", "5.1"));
        this.table.put(105002, new MessageInfo("B", "5.2"));
        this.table.put(107006, new MessageInfo("B", "5.3"));
        this.table.put(106008, new MessageInfo("B", "5.4"));
        this.table.put(105003, new MessageInfo("B", "5.5"));
        this.table.put(107002, new MessageInfo("B", "5.6"));
    }

    public static MessageInfoTable getInstance() {
        return TableHolder.instance;
    }

    public MessageInfo getInfo(int message) {
        // Returns null for numbers that were not put in the table.
        return this.table.get(message);
    }

    private static class TableHolder {
        private static final MessageInfoTable instance = new MessageInfoTable();

        private TableHolder() {
        }
    }

    /**
     * This is a non-static inner class, so each instance refers back to the table. Its constructor
     * is private, so only this file creates instances.
     */
    class MessageInfo {
        String code;
        String type;

        public String getType() {
            return this.type;
        }

        public String getCode() {
            return this.code;
        }

        private MessageInfo(String type, String code) {
            this.type = type;
            this.code = code;
        }
    }
}
