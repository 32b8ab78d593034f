package com.huawei.feedskit.data.model.js;

/**
 * 显示新工具条 回复
 */
public class ShowMoreToolbarResponse {
}
