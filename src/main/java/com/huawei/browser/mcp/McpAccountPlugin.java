/*
 * Bridge plugin subclass that only adds a public name constant; all behavior comes from its
 * parent.
 */
package com.huawei.browser.mcp;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;

public class McpAccountPlugin extends HwbrPlugin {
    public static final String PLUGIN_NAME = "mcpAccount";
}
