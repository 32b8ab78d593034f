package com.huawei.browser.openapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hicloud.concurrent.Action1;

import java.util.List;

/**
 * Holds one open-app request. It can only be created through Builder, and since there are no
 * setters, its values are fixed once build() returns.
 */
public class OpenAppParams {
    /**
     * open type of the external app.
     */
    public enum OpenType {
        /**
         * application, open a local exist application.
         */
        APPLICATION,

        /**
         * weixin mini program, open a weixin mini program.
         */
        WEIXIN_MINI_PROGRAM
    }

    @NonNull
    private final OpenType openType;

    @NonNull
    private final Activity activity;

    /**
     * The optional fields are not final because build() fills them in after the private
     * constructor has run.
     */
    @Nullable
    private TabManager tabManager;

    @NonNull
    private final Tab tab;

    @NonNull
    private final String packageName;

    @NonNull
    private final String host;

    @NonNull
    private final OpenAppDelegate delegate;

    @Nullable
    private List<ResolveInfo> resolveInfos;

    @Nullable
    private Intent intent;

    @Nullable
    private String appName;

    @Nullable
    private String webUrl;

    @Nullable
    private WeixinMiniProgramParams weixinMiniProgramParams;

    @Nullable
    private BrowserSnackBar.SnackBarListener snackBarListener;

    @Nullable
    private Action1<Boolean> showSnackBarAction;

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @NonNull
    public String getHost() {
        return host;
    }

    @Nullable
    public Intent getIntent() {
        return intent;
    }

    @Nullable
    public Action1<Boolean> getShowSnackBarAction() {
        return showSnackBarAction;
    }

    @NonNull
    public OpenAppDelegate getDelegate() {
        return delegate;
    }

    @NonNull
    public OpenType getOpenType() {
        return openType;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public List<ResolveInfo> getResolveInfos() {
        return resolveInfos;
    }

    @NonNull
    public Tab getTab() {
        return tab;
    }

    @Nullable
    public TabManager getTabManager() {
        return tabManager;
    }

    @Nullable
    public String getWebUrl() {
        return webUrl;
    }

    @Nullable
    public WeixinMiniProgramParams getWeixinMiniProgramParams() {
        return weixinMiniProgramParams;
    }

    @Nullable
    public BrowserSnackBar.SnackBarListener getSnackBarListener() {
        return snackBarListener;
    }

    /**
     * This constructor is private, so every instance comes from Builder.build(). Its six
     * arguments are exactly the values that must not be null.
     */
    private OpenAppParams(@NonNull OpenType openType, @NonNull Activity activity,
            @NonNull Tab tab, @NonNull String packageName, @NonNull String host,
            @NonNull OpenAppDelegate delegate) {
        this.openType = openType;
        this.activity = activity;
        this.tab = tab;
        this.packageName = packageName;
        this.host = host;
        this.delegate = delegate;
    }

    /**
     * params builder.
     */
    public static class Builder {
        /**
         * Defaults to APPLICATION when openType() is never called. showOpenAppPrompt moves the
         * prompt to a parent tab only for that type.
         */
        @NonNull
        private OpenType openType = OpenType.APPLICATION;

        @NonNull
        private final Activity activity;

        @NonNull
        private final Tab tab;

        @Nullable
        private TabManager tabManager;

        @NonNull
        private final String packageName;

        @NonNull
        private final String host;

        @NonNull
        private final OpenAppDelegate delegate;

        @Nullable
        private List<ResolveInfo> resolveInfos;

        @Nullable
        private Intent intent;

        @Nullable
        private String appName;

        @Nullable
        private String webUrl;

        @Nullable
        private WeixinMiniProgramParams weixinMiniProgramParams;

        @Nullable
        private BrowserSnackBar.SnackBarListener snackBarListener;

        @Nullable
        private Action1<Boolean> showSnackBarAction;

        /**
         * constructor.
         *
         * @param activity activity.
         * @param tab tab
         * @param packageName packageName.
         * @param host host.
         * @param delegate delegate.
         */
        public Builder(@NonNull Activity activity, @NonNull Tab tab,
                @NonNull String packageName, @NonNull String host, @NonNull OpenAppDelegate delegate) {
            this.activity = activity;
            this.tab = tab;
            this.packageName = packageName;
            this.host = host;
            this.delegate = delegate;
        }

        /**
         * build openAppParams.
         *
         * @return openAppParams
         */
        public OpenAppParams build() {
            // Each call creates a new object from the builder's current values. A later setter
            // call does not change an object that was already built. The intent and list are
            // stored as references, so changes the caller makes to them afterwards show through.
            OpenAppParams params = new OpenAppParams(openType, activity, tab, packageName,
                    host, delegate);
            params.tabManager = tabManager;
            params.intent = intent;
            params.appName = appName;
            params.webUrl = webUrl;
            params.snackBarListener = snackBarListener;
            params.showSnackBarAction = showSnackBarAction;
            params.weixinMiniProgramParams = weixinMiniProgramParams;
            params.resolveInfos = resolveInfos;
            return params;
        }

        /**
         * set app name.
         *
         * @param appName app name.
         * @return builder.
         */
        public Builder appName(@Nullable String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * set intent.
         *
         * @param intent intent.
         * @return builder.
         */
        public Builder intent(@Nullable Intent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * set onShowSnackBarAction.
         *
         * @param onShowSnackBarAction onShowSnackBarAction.
         * @return builder.
         */
        public Builder showSnackBarAction(Action1<Boolean> onShowSnackBarAction) {
            // The action is later called with the boolean result of showing the snack bar on the
            // tab.
            this.showSnackBarAction = onShowSnackBarAction;
            return this;
        }

        /**
         * set open type.
         *
         * @param openType openType.
         * @return builder.
         */
        public Builder openType(@NonNull OpenType openType) {
            this.openType = openType;
            return this;
        }

        /**
         * set resolve infos.
         *
         * @param resolvingInfo resolvingInfo.
         * @return builder.
         */
        public Builder resolveInfos(@Nullable List<ResolveInfo> resolvingInfo) {
            // When there are two or more entries, handleOpenApp compares their packages to decide
            // whether they all come from one app.
            this.resolveInfos = resolvingInfo;
            return this;
        }

        /**
         * set tabManager.
         *
         * @param tabManager tabManager.
         * @return builder.
         */
        public Builder tabManager(@Nullable TabManager tabManager) {
            // This is read only to find the parent tab for the prompt. If it is null, the prompt
            // stays on the given tab.
            this.tabManager = tabManager;
            return this;
        }

        /**
         * set web url.
         *
         * @param webUrl webUrl.
         * @return builder.
         */
        public Builder webUrl(@Nullable String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        /**
         * weixin mini program params.
         *
         * @param weixinMiniProgramParams weixinMiniProgramParams.
         * @return builder.
         */
        public Builder weixinMiniProgramParams(
                @Nullable WeixinMiniProgramParams weixinMiniProgramParams) {
            this.weixinMiniProgramParams = weixinMiniProgramParams;
            return this;
        }

        /**
         * set snackBarListener.
         *
         * @param snackBarListener snackBarListener.
         * @return builder.
         */
        public Builder snackBarListener(@Nullable BrowserSnackBar.SnackBarListener
                snackBarListener) {
            // This may be null, because SnackBarListenerWrapper skips every callback when it has
            // no listener.
            this.snackBarListener = snackBarListener;
            return this;
        }
    }
}
