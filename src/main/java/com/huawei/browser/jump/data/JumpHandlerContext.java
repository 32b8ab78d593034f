/*
 * Bundles the callbacks that every handler in a chain receives: a search listener, an action that
 * takes a SearchHistory, and the report listener that BaseUrlHandler.onLoadSuccess notifies after
 * a jump. An instance can be made only through the nested Builder. Each Builder setter returns the
 * builder for chaining and may be skipped, which leaves that callback null. build copies the
 * builder's current values into final fields, so later builder calls do not change a context that
 * already exists.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.jump.listener.UrlHandlerReportListener;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.hicloud.concurrent.Action1;

/**
 * url处理器上下文
 *
 */
public class JumpHandlerContext {

    @Nullable
    private final SearchListener searchListener;

    @Nullable
    private final Action1<SearchHistory> searchHistoryAction;

    /**
     * Handlers pass this to onLoadSuccess, which skips the report when it is null.
     */
    @Nullable
    private final UrlHandlerReportListener reportListener;

    @Nullable
    public Action1<SearchHistory> getSearchHistoryAction() {
        return searchHistoryAction;
    }

    @Nullable
    public SearchListener getSearchListener() {
        return searchListener;
    }

    @Nullable
    public UrlHandlerReportListener getReportListener() {
        return reportListener;
    }

    /**
     * Private, so Builder is the only way to create a context.
     */
    private JumpHandlerContext(@NonNull Builder builder) {
        this.reportListener = builder.reportListener;
        this.searchListener = builder.searchListener;
        this.searchHistoryAction = builder.searchHistoryAction;
    }

    /**
     * 构造类
     *
     */
    public static class Builder {
        @Nullable
        private SearchListener searchListener;

        @Nullable
        private Action1<SearchHistory> searchHistoryAction;

        @Nullable
        private UrlHandlerReportListener reportListener;

        @NonNull
        public JumpHandlerContext build() {
            // Can be called more than once; each call makes a separate context holding the values
            // set so far.
            return new JumpHandlerContext(this);
        }

        @NonNull
        public Builder setSearchHistoryAction(
                @Nullable Action1<SearchHistory> action1) {
            this.searchHistoryAction = action1;
            return this;
        }

        @NonNull
        public Builder setSearchListener(@Nullable SearchListener searchListener) {
            this.searchListener = searchListener;
            return this;
        }

        @NonNull
        public Builder setReportListener(
                @Nullable UrlHandlerReportListener urlHandlerReportListener) {
            this.reportListener = urlHandlerReportListener;
            return this;
        }
    }
}
