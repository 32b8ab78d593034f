package com.huawei.browser.tss;

/**
 * The TSS token handed to TssTokenChangeListener when it changes. No caller reads a member yet.
 */
public class TssToken {
}
