package com.huawei.browser.defaultpage;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.FirstStartPage;

import java.util.List;

/**
 * 默认页API。
 *
 */
public interface DefaultPageApi {
    /**
     * 获取缓存默认页。
     *
     * @return 默认页对象
     */
    @Nullable
    DefaultPage getCacheDefaultPage();

    /**
     * 解析并获取最新默认页。
     *
     * @return 默认页对象
     */
    @Nullable
    DefaultPage getNewestDefaultPage();

    /**
     * 获取启动页列表。
     *
     * @return 启动页列表
     */
    List<FirstStartPage> getStartPageList();

    /**
     * 更新默认页。
     */
    void updateDefaultPage();
}
