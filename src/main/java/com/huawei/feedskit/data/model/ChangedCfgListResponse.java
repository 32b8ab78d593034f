/*
 * Gives a named type to a list of ChangedCfgInfo entries, so Gson can read a JSON array straight
 * into it.
 */
package com.huawei.feedskit.data.model;

import com.huawei.browser.configserver.model.ChangedCfgInfo;

import java.util.ArrayList;

public class ChangedCfgListResponse extends ArrayList<ChangedCfgInfo> {
    private static final long serialVersionUID = 1L;
}
