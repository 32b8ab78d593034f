package com.huawei.feedskit.detailpage.intercept;

/**
 * 资讯详情拦截器
 *
 */
public interface DetailPageInterceptor {
    /**
     * 是否拦截
     *
     * @return true or false
     */
    boolean doIntercept();

    /**
     * 是否阻塞拦截
     *
     * @return true or false
     */
    boolean needBlock();
}
