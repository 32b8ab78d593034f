/*
 * Callback that receives the resolved target channel position just before the channel-change
 * message is posted.
 */
package com.huawei.feedskit.feedlist.subscribeandjump;

import java.util.function.Consumer;

public interface IActionBeforeChannelChange extends Consumer<Integer> {

}
