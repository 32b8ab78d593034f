/*
 * Serves as the comment module's single entry point. A lazily created, process-wide instance holds
 * the host's optional providers (account, network, ads, night mode, feature config, detail page)
 * and the preferences and report cache that init() wires up. Nested builders turn host parameters
 * into settings objects for the comment area, the message center, the comment input and the popup
 * screen. Every build() method first checks hasInit() and throws CommentsInitException if init()
 * has not succeeded. The area, message center and input settings read their values through the
 * builder that made them, so nothing is copied when settings are created.
 */
package com.huawei.feedskit.comments;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.activity.CommentInputHelper;
import com.huawei.feedskit.comments.api.AdTrackFlagProvider;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.api.CommentMessageCenter;
import com.huawei.feedskit.comments.api.CommentMessageCenterView;
import com.huawei.feedskit.comments.api.CommentsFeedsDetailPage;
import com.huawei.feedskit.comments.api.NightModeProvider;
import com.huawei.feedskit.comments.childmode.ChildModeManager;
import com.huawei.feedskit.comments.data.DataProvider;
import com.huawei.feedskit.comments.data.DataProviderFactory;
import com.huawei.feedskit.comments.exceptions.CommentsInitException;
import com.huawei.feedskit.comments.report.ReportCacheManger;
import com.huawei.feedskit.comments.repository.cache.CommentSharedPreferences;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterManager;
import com.huawei.feedskit.comments.widgets.CommentArea;
import com.huawei.feedskit.comments.widgets.CommentMessageCenterArea;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * 功能：评论模块对外类
 */
@UiThread
public class Comments {
    /**
     * 进入方式：信息流详情
     */
    public static final int ENTRY_TYPE_FEED_DETAIL = 1;
    /**
     * 进入方式：消息中心
     */
    public static final int ENTRY_TYPE_MESSAGE_CENTER = 2;
    /**
     * 评论对象：信息流
     */
    public static final String TARGET_TYPE_COMMENT = "0";
    /**
     * 评论对象：1级评论
     */
    public static final String TARGET_TYPE_REPLY_COMMENT = "1";
    /**
     * 评论对象：2级评论
     */
    public static final String TARGET_TYPE_REPLY_REPLY = "2";
    /**
     * 内容帖弹窗
     */
    public static final int POPUP_COMMENT_TYPE_CONTENT = 0;
    /**
     * 视频帖弹窗
     */
    public static final int POPUP_COMMENT_TYPE_VIDEO = 1;
    /**
     * 日志关键字
     */
    private static final String TAG = "Comments";
    /**
     * 评论入口：信息流流开详情
     */
    public static final int COMMENT_FROM_DETAIL = 2;
    /**
     * 评论入口：信息流列表
     */
    public static final int COMMENT_FROM_LIST = 1;

    /**
     * Declared volatile so the double-checked locking in instance() publishes a fully constructed
     * object to other threads. It stays null until the first instance() call and is never cleared
     * afterwards in this class.
     */
    @Nullable
    private static volatile Comments comments = null;
    /**
     * Created once in the constructor by DataProviderFactory, so getDataProvider() can be used
     * even before init() runs. Because it is final, hosts cannot swap it after construction.
     */
    @NonNull
    private final DataProvider dataProvider;
    /**
     * Becomes true only as the last step of a successful init(). While it is false, every build()
     * method throws. Once it is true, init() returns early. Nothing in this class sets it back to
     * false.
     */
    private boolean hasInit;
    /**
     * The default of -1 stands for following the system orientation. setScreenOrientationMode()
     * stores any int without a range check, and readers get exactly what was stored.
     */
    private int screenOrientationMode = -1;
    /**
     * Stays false until setSmartImageLoad() is called. It is only stored and read back here.
     */
    private boolean isSmartImageLoadEnabled = false;
    /**
     * Constructed together with the instance, but it is only connected to storage when init()
     * passes it the newly created CommentSharedPreferences. Before that it exists without that
     * backing.
     */
    @NonNull
    private final ReportCacheManger reportCacheManger;
    /**
     * Null until init() succeeds. After that it holds the application context of the first
     * accepted context, or that context itself if it had no application context.
     */
    @Nullable
    private Context applicationContext;
    /**
     * Optional ad hook. While it is unset, clearAdsRecords() and saveAdsRecords() do nothing and
     * getCommentAdClickCallback() returns null.
     */
    @Nullable
    private CommentAds.CommentAdCallback commentAdCallback;
    /**
     * Created by init() from the application context before hasInit is set.
     * CommentMessageCenterBuilder.build() reads it and throws if it is still null.
     */
    @Nullable
    private CommentSharedPreferences commentSharedPreferences;
    /**
     * Optional configuration. CommentMessageCenterBuilder.build() passes it straight to
     * CommentMessageCenterManager, even when it is null.
     */
    @Nullable
    private CommentFeatureConfig commentFeatureConfig;
    /**
     * This component, the detail page and the account provider below are only stored here and
     * handed out through getters. Of the providers in this block, only nightModeProvider and
     * adTrackFlagProvider are called in this class, by isNightMode() and getAdTrackFlag().
     */
    @Nullable
    private FeedsNetwork commentsNetwork;
    @Nullable
    private CommentsFeedsDetailPage commentsFeedsDetailPage;
    @Nullable
    private AccountInfoProvider accountInfoProvider;
    @Nullable
    private NightModeProvider nightModeProvider;
    @Nullable
    private AdTrackFlagProvider adTrackFlagProvider;

    /**
     * Private, so the only instance comes from instance(). It needs no Context, which is why the
     * context-dependent setup is left to the separate init() call.
     */
    private Comments() {
        dataProvider = DataProviderFactory.create();
        reportCacheManger = new ReportCacheManger();
    }

    /**
     * 获取本类实例
     *
     * @return 实例
     */
    public static Comments instance() {
        // This first check runs without a lock, so once the instance exists each later call
        // returns without synchronizing.
        if (comments == null) {
            synchronized (Comments.class) {
                // Checked again under the class lock because two threads can both see null at the
                // first check. Without this second check, the thread that entered second would
                // create another instance and replace the first.
                if (comments == null) {
                    comments = new Comments();
                }
            }
        }

        return comments;
    }

    /**
     * 清除广告记录
     */
    public void clearAdsRecords() {
        // If no ad callback has been registered, the request is dropped without any log or error.
        if (commentAdCallback != null) {
            commentAdCallback.clearAdsRecords();
        }
    }

    /**
     * 获取用户信息
     *
     * @return {@link AccountInfoProvider}
     */
    @Nullable
    public AccountInfoProvider getAccountInfoProvider() {
        return accountInfoProvider;
    }

    /**
     * 获取广告标识
     *
     * @return 广告标识
     */
    public String getAdTrackFlag() {
        // When no provider is set, the result is an empty string instead of null, so the return
        // value is never null from this branch. With a provider, whatever it returns is passed
        // through unchanged.
        if (adTrackFlagProvider == null) {
            return "";
        }
        return adTrackFlagProvider.getAdTrackFlag();
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文
     */
    public Context getApplicationContext() {
        // This is null until init() succeeds. After that it is the application context of the
        // context the first successful init() received.
        return applicationContext;
    }

    /**
     * 评论广告点击回调
     *
     * @param context {@link Context}
     * @return {@link CommentAds.CommentAdClickCallback}
     */
    @Nullable
    public CommentAds.CommentAdClickCallback getCommentAdClickCallback(Context context,
                                                                       @Nullable String linkUrl) {
        // Forwards the context and the possibly null link unchanged. Callers must handle a null
        // result, which is what they get whenever no ad callback has been set.
        if (commentAdCallback != null) {
            return commentAdCallback.getCommentAdClickCallback(context, linkUrl);
        } else {
            return null;
        }
    }

    /**
     * 获取评论配置信息
     *
     * @return {@link CommentFeatureConfig}
     */
    @Nullable
    public CommentFeatureConfig getCommentFeatureConfig() {
        return commentFeatureConfig;
    }

    /**
     * 评论模块缓存
     *
     * @return 本地缓存
     */
    @Nullable
    public CommentSharedPreferences getCommentSharedPreferences() {
        return commentSharedPreferences;
    }

    /**
     * 进入评论消息中心话题页
     *
     * @return {@link CommentsFeedsDetailPage}
     */
    @Nullable
    public CommentsFeedsDetailPage getCommentsFeedsDetailPage() {
        return commentsFeedsDetailPage;
    }

    /**
     * 获取网络组件
     *
     * @return 网络组件
     */
    @Nullable
    public FeedsNetwork getCommentsNetwork() {
        return commentsNetwork;
    }

    /**
     * 数据仲裁
     *
     * @return 仲裁器
     */
    @NonNull
    public DataProvider getDataProvider() {
        // Non-null from construction onward and independent of init(), unlike the preferences and
        // providers.
        return dataProvider;
    }

    /**
     * 上报请求缓存
     *
     * @return 请求缓存
     */
    @NonNull
    public ReportCacheManger getReportCacheManger() {
        // Returns the same object that init() connects to the preferences. Before init(), that
        // connection has not been made yet.
        return reportCacheManger;
    }

    /**
     * 获取屏幕方向，不传或者传 -1，则表示跟随系统方向
     *
     * @return 屏幕方向
     */
    public int getScreenOrientationMode() {
        return screenOrientationMode;
    }

    /**
     * 评论模块是否初始化
     *
     * @return 是否初始化
     */
    public boolean hasInit() {
        // Tells only whether init() has completed once. It does not show whether any providers
        // have been set.
        return hasInit;
    }

    /**
     * 初始化评论模块全局缓存
     *
     * @param context 进程上下文
     */
    public boolean init(Context context) {
        // A null context is rejected before any field changes, so a later call with a valid
        // context can still initialize the module.
        if (context == null) {
            Logger.e(TAG, "init application context is null!");
            return false;
        }

        // 是否已经初始化
        if (hasInit) {
            // Repeat calls after a success return true and keep the first context, preferences and
            // listener registration. A different context passed later is ignored, and no second
            // listener is registered.
            return true;
        }
        // Falls back to the given context when getApplicationContext() returns null, so
        // applicationContext and the preferences always get a non-null context. For example, a
        // plain Context whose getApplicationContext() is null is used as-is.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        applicationContext = appContext;
        // 初始化本地缓存
        commentSharedPreferences = new CommentSharedPreferences(appContext);
        // 上报请求缓存数据初始化
        reportCacheManger.init(commentSharedPreferences);
        // Application 监听初始化
        Application application = ClassCastUtils.cast(appContext, Application.class);
        // The activity listener is registered only when the application context is an Application.
        // Otherwise the registration is skipped, but init() still completes and returns
        // true.
        if (application != null) {
            // Reached at most once per instance, because a successful pass sets hasInit and later
            // calls return at the earlier check.
            ActivityManager.getInstance().registerActivityListener(application);
        }
        // 设置标志位
        hasInit = true;
        // Reached only after the preferences, the report cache and the optional listener have all
        // been set up. If one of those steps throws, hasInit stays false and the next init() call
        // starts the whole sequence again.
        return true;
    }

    /**
     * 当前是否夜间模式
     *
     * @param isSystemNightMode 跟随系统
     * @return 是否为夜间模式
     */
    public boolean isNightMode(boolean isSystemNightMode) {
        // An installed provider overrides the system flag completely. For example, with a provider
        // that reports false, isNightMode(true) returns false. The argument is used only when no
        // provider is set.
        return nightModeProvider == null ? isSystemNightMode : nightModeProvider.isNightMode();
    }

    /**
     * 是否打开智能加载
     *
     * @return 是否打开智能加载
     */
    public boolean isSmartImageLoadEnabled() {
        return isSmartImageLoadEnabled;
    }

    /**
     * 更新登录状态信息
     *
     * @param hwAccountUserInfo 账户信息
     * @param context           Activity 上下文
     */
    public void notifyAccountInfoUpdated(@Nullable HwAccountUserInfo hwAccountUserInfo,
                                         Context context) {
        // A null user info and one whose userId StringUtils.isEmpty reports as empty both take the
        // sign-out branch, so passing null is enough to log out. The context is used only on the
        // sign-in path.
        if (hwAccountUserInfo == null || StringUtils.isEmpty(hwAccountUserInfo.getUserId())) {
            // 登出
            AccountStatusManager.instance().notifyAccountSignOut();
            Logger.i(TAG, "notifyAccountInfoUpdated : logout");
        } else {
            // 登录
            AccountStatusManager.instance().notifyAccountSignIn(context, hwAccountUserInfo.getUserId());
            Logger.i(TAG, "notifyAccountInfoUpdated : login");
        }
    }

    /**
     * 更新青少年模式状态信息
     *
     * @param isChildMode 当前是否为青少年模式
     */
    public void notifyChildModeChange(boolean isChildMode) {
        // Forwards the flag unchanged to ChildModeManager's shared instance. This class keeps no
        // child-mode state of its own.
        ChildModeManager.getInstance().notifyChildModeChange(isChildMode);
    }

    /**
     * 保存广告数据
     *
     * @param records 广告数据
     */
    public void saveAdsRecords(List<InfoFlowRecord> records) {
        // The list is passed through as given, whether null or empty. When no ad callback is set,
        // the records are not stored anywhere.
        if (commentAdCallback != null) {
            commentAdCallback.saveAdsRecords(records);
        }
    }

    /**
     * 设置用户信息，用于用户身份鉴权等操作
     *
     * @param accountInfo 用户信息
     */
    public void setAccountInfoProvider(AccountInfoProvider accountInfo) {
        // This and the following provider setters replace the previous value without notifying
        // anyone. Passing null clears the provider, after which its getter returns null and the
        // dependent methods fall back.
        accountInfoProvider = accountInfo;
    }

    /**
     * 设置广告标识
     *
     * @param adTrackFlagProvider {@link AdTrackFlagProvider}
     */
    public void setAdTrackFlagProvider(@Nullable AdTrackFlagProvider adTrackFlagProvider) {
        this.adTrackFlagProvider = adTrackFlagProvider;
    }

    /**
     * 设置广告回调
     *
     * @param commentAdCallback The comment ad call back
     */
    public void setCommentAdCallback(CommentAds.CommentAdCallback commentAdCallback) {
        // Takes effect on the next call to clearAdsRecords(), saveAdsRecords() or
        // getCommentAdClickCallback(). Nothing already returned by those methods is updated.
        this.commentAdCallback = commentAdCallback;
    }

    /**
     * 设置评论功能配置，用于展示或隐藏皮肤，功能等操作
     *
     * @param commentFeatureConfig {@link CommentFeatureConfig}
     */
    public void setCommentFeatureConfig(CommentFeatureConfig commentFeatureConfig) {
        this.commentFeatureConfig = commentFeatureConfig;
    }

    /**
     * 进入评论消息中心话题页
     *
     * @param commentsFeedsDetailPage comments feed detail page
     */
    public void setCommentsFeedsDetailPage(CommentsFeedsDetailPage commentsFeedsDetailPage) {
        this.commentsFeedsDetailPage = commentsFeedsDetailPage;
    }

    /**
     * 设置网络组件
     *
     * @param commentsNetwork 网络接口
     */
    public void setCommentsNetwork(FeedsNetwork commentsNetwork) {
        this.commentsNetwork = commentsNetwork;
    }

    /**
     * 设置夜间模式
     *
     * @param nightModeProvider night mode provider
     */
    public void setNightModeProvider(NightModeProvider nightModeProvider) {
        // Once this is set, isNightMode() ignores its isSystemNightMode argument until the
        // provider is replaced or set to null.
        this.nightModeProvider = nightModeProvider;
    }

    /**
     * 设置屏幕方向，不传或者传 -1，则表示跟随系统方向
     *
     * @param orientation 屏幕方向
     */
    public void setScreenOrientationMode(int orientation) {
        // Stored without validation, so any int, not only -1 or real orientation values, reaches
        // readers of getScreenOrientationMode().
        screenOrientationMode = orientation;
    }

    /**
     * 设置 WebView 智能加载
     *
     * @param smartImageLoadEnabled 是否打开智能加载
     */
    public void setSmartImageLoad(boolean smartImageLoadEnabled) {
        isSmartImageLoadEnabled = smartImageLoadEnabled;
        // Logs each change, so the log shows every value this flag has taken.
        Logger.i(TAG, "comments : SmartImageLoad is " + smartImageLoadEnabled);
    }

    /**
     * 更新社区用户登录状态
     *
     * @param context Activity 上下文
     * @param userId  用户id
     */
    public void updateUserStatus(Context context, @Nullable String userId) {
        // Unlike notifyAccountInfoUpdated(), there is no branch here. The possibly null userId is
        // handed to AccountStatusManager's query as it is.
        AccountStatusManager.instance().queryUserStatus(context, userId);
    }

    /**
     * 信息流评论配置信息
     */
    public static final class Builder {
        /**
         * The empty default fails isValid(), so build() throws unless setDocId() has stored a
         * non-empty value.
         */
        private String docId = "";
        private String commentId = "";
        /**
         * Starts at 1. CommentInputBuilder keeps its own factor at 0 unless it is set.
         */
        private float fontSizeScaleFactor = 1;
        /**
         * Defaults to 1, unlike the -1 that the message center and input builders start with.
         */
        private int screenOrientation = 1;
        private int commentType = 0;
        /**
         * Starts at 2. In this file it is only read back through CommentSettings.getPos().
         */
        private int pos = 2;
        /**
         * This field and the others below without an initializer take Java defaults: null for
         * strings, 0 for ints and false for booleans. CommentSettings returns them unchanged when
         * they are never set.
         */
        private int independentSum;
        private String trafficTraceInfo;
        private String cpTrafficTraceInfo;
        private String dType;
        private String sourceId;
        private int cpMode;
        private int entry;
        private String cpCh;
        private String cpId;
        private String so;
        private String lpConfigFactor;
        private String commenterName;
        private String agreementTraceInfo;
        private boolean commentForbidden;
        private String followStatus;
        private String allowFollow;
        private String logoShowStatus;
        private boolean isNightMode;
        private boolean isMyComment;
        private int pageNumber;

        /**
         * A null context fails the instanceof test, so no separate null check is needed.
         * TextUtils.isEmpty also treats null as empty, so both setDocId(null) and an unset docId
         * fail here.
         */
        private boolean isValid(Context context) {
            if (!(context instanceof LifecycleOwner)) {
                Logger.w(TAG, "params invalid, context is null or not a lifecycleOwner!");
                return false;
            }
            if (TextUtils.isEmpty(docId)) {
                Logger.e(TAG, "docId must not be empty!");
                return false;
            }

            return true;
        }

        private boolean isValidCommentReply(Context context) {
            if (!isValid(context)) {
                return false;
            }

            if (TextUtils.isEmpty(commenterName)) {
                Logger.e(TAG, "commenterName must not be empty!");
                return false;
            }

            return true;
        }

        /**
         * 构造信息流评论区
         *
         * @param context Activity 上下文
         * @return 评论区
         */
        public Comment build(Context context) throws CommentsInitException {
            // The init check runs before parameter validation, so an uninitialized module reports
            // the init error even when the parameters are also invalid.
            if (!Comments.instance().hasInit()) {
                throw new CommentsInitException("Comment build must call 'Comments.instance().init()' first!");
            }
            if (!isValid(context)) {
                throw new CommentsInitException("Builder params is invalid!");
            }

            // The CommentArea receives a settings view over this builder. Setter calls made on the
            // same builder after build() also change what that CommentArea's settings return.
            return new CommentArea(context, getSettings());
        }

        /**
         * 设置配置项
         *
         * @return {@link CommentSettings} 评论配置项
         */
        public CommentSettings getSettings() {
            // Each call wraps this same builder in a new object without copying any values. Two
            // settings objects taken from one builder therefore always return identical values.
            return new CommentSettings(this);
        }

        /**
         * 设置用户协议信息
         *
         * @param agreementTraceInfo 用户协议信息
         * @return 构造器 Builder
         */
        public Builder setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
            this.agreementTraceInfo = agreementTraceInfo;
            return this;
        }

        /**
         * 设置 cp 是否允许运营关注用户更多内容信息
         *
         * @param allowFollow cp 是否允许运营关注用户更多内容信息
         * @return 构造器 Builder
         */
        public Builder setAllowFollow(@Nullable String allowFollow) {
            this.allowFollow = allowFollow;
            return this;
        }

        /**
         * 设置是否评论禁止
         *
         * @param commentForbidden 是否禁止评论
         * @return 构造器 Builder
         */
        public Builder setCommentForbidden(boolean commentForbidden) {
            this.commentForbidden = commentForbidden;
            return this;
        }

        /**
         * 设置评论id
         *
         * @param commentId 评论id
         * @return 构造器 Builder
         */
        public Builder setCommentId(String commentId) {
            // Replaces the empty-string default. A null argument is accepted and later comes back
            // as null from CommentSettings.getCommentId().
            this.commentId = commentId;
            return this;
        }

        /**
         * 设置评论类型： 1 为音视频回复评论，0 为非音视频回复评论
         *
         * @param commentType 0 为非音视频回复评论 1 为音视频回复评论
         * @return 构造器 Builder
         */
        public Builder setCommentType(int commentType) {
            // Any int is stored. The values 0 and 1 are not enforced here.
            this.commentType = commentType;
            return this;
        }

        /**
         * 设置评论者呢称 用于作者昵称高亮显示
         *
         * @param commenterName 评论者呢称
         * @return 构造器 Builder
         */
        public Builder setCommenterName(@Nullable String commenterName) {
            this.commenterName = commenterName;
            return this;
        }

        /**
         * 设置 cp 传递字符串
         *
         * @param cpCh The Cp CH
         * @return 构造器 Builder
         */
        public Builder setCpCh(@Nullable String cpCh) {
            this.cpCh = cpCh;
            return this;
        }

        /**
         * 设置 cp的id
         *
         * @param cpId The Cp id
         * @return 构造器 Builder
         */
        public Builder setCpId(@Nullable String cpId) {
            this.cpId = cpId;
            return this;
        }

        /**
         * 设置cp端运营模式
         *
         * @param cpMode cp 的模式
         * @return 构造器 Builder
         */
        public Builder setCpMode(int cpMode) {
            this.cpMode = cpMode;
            return this;
        }

        /**
         * 设置Cp流量统计信息
         *
         * @param cpTrafficTraceInfo The cp traffic trace info
         * @return 构造器 Builder
         */
        public Builder setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            return this;
        }

        /**
         * 设置数据类型 如ARTICLE，PICT等
         *
         * @param dType 数据类型,文章的话传空
         * @return 构造器 Builder
         */
        public Builder setDataType(@Nullable String dType) {
            this.dType = dType;
            return this;
        }

        /**
         * 设置文章id
         *
         * @param docId 文章 id
         * @return 构造器 Builder
         */
        public Builder setDocId(@NonNull String docId) {
            // No emptiness check happens here. An empty or null docId is only caught when build()
            // calls isValid().
            this.docId = docId;
            return this;
        }

        /**
         * 设置用户是从哪个页面进入评论区的
         *
         * @param entry 1 为从文章列表进入评论区，2 为从文章详情进入评论区
         * @return 构造器 Builder
         */
        public Builder setEntry(int entry) {
            // Stored as any int. The values listed for it equal COMMENT_FROM_LIST and
            // COMMENT_FROM_DETAIL, but nothing here requires one of them.
            this.entry = entry;
            return this;
        }

        /**
         * 设置当前用户是否关注cp
         *
         * @param followStatus 用户是否关注 cp
         * @return 构造器 Builder
         */
        public Builder setFollowStatus(@Nullable String followStatus) {
            this.followStatus = followStatus;
            return this;
        }

        /**
         * 设置评论区字体
         *
         * @param fontSizeScaleFactor 字体大小
         * @return 构造器 Builder
         */
        public Builder setFontSizeScaleFactor(float fontSizeScaleFactor) {
            // Replaces the default of 1 with no range check, so zero or negative factors are
            // stored as given.
            this.fontSizeScaleFactor = fontSizeScaleFactor;
            return this;
        }

        /**
         * 设置文章列表多彩 icon运营位
         *
         * @param independentSum 列表多彩icon 显示数字
         * @return 构造器 Builder
         */
        public Builder setIndependentSum(int independentSum) {
            this.independentSum = independentSum;
            return this;
        }

        /**
         * 设置评论区 logo 是否显示
         *
         * @param logoShowStatus 评论区 logo 是否显示
         * @return 构造器 Builder
         */
        public Builder setLogoShowStatus(@Nullable String logoShowStatus) {
            this.logoShowStatus = logoShowStatus;
            return this;
        }

        /**
         * 设置地址信息
         *
         * @param lpConfigFactor LP 地址
         * @return 构造器 Builder
         */
        public Builder setLpConfigFactor(@Nullable String lpConfigFactor) {
            this.lpConfigFactor = lpConfigFactor;
            return this;
        }

        /**
         * 设置当前评论是否为自己的评论
         *
         * @param myComment 是否为自己的评论
         * @return 构造器 Builder
         */
        public Builder setMyComment(boolean myComment) {
            isMyComment = myComment;
            return this;
        }

        /**
         * 设置是否为夜间模式
         *
         * @param nightMode 是否为夜间模式
         * @return 构造器 Builder
         */
        public Builder setNightMode(boolean nightMode) {
            isNightMode = nightMode;
            return this;
        }

        /**
         * 设置入口
         *
         * @param pageNumber 1 为从信息流入口进入 2为详情页入口进入
         * @return 构造器 Builder
         */
        public Builder setPageNumber(int pageNumber) {
            // Left at 0 when never called, and CommentSettings.getPageNumber() then returns 0.
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder setPos(int pos) {
            // Replaces the default of 2 with no range check.
            this.pos = pos;
            return this;
        }

        /**
         * 设置屏幕方向
         *
         * @param screenOrientation 屏幕方向
         * @return 构造器 Builder
         */
        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setSo(@Nullable String so) {
            // Stored as given, null included, and returned unchanged by CommentSettings.getSo().
            this.so = so;
            return this;
        }

        /**
         * 设置源 id
         *
         * @param sourceId 源Id
         * @return 构造器 Builder
         */
        public Builder setSourceId(@Nullable String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        /**
         * 设置流量统计信息
         *
         * @param trafficTraceInfo 流量统计信息
         * @return 构造器 Builder
         */
        public Builder setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
            return this;
        }
    }

    /**
     * 评论消息中心配置信息
     */
    public static class CommentMessageCenterBuilder {
        /**
         * Defaults to -1, unlike Builder's 1.
         */
        private int screenOrientation = -1;
        private boolean isNightMode;

        /**
         * Only the context is validated, because the message center needs no docId.
         */
        private boolean isValid(Context context) {
            if (!(context instanceof LifecycleOwner)) {
                Logger.w(TAG, "params invalid, context is null or not a lifecycleOwner!");
                return false;
            }

            return true;
        }

        /**
         * 消息中心管理类
         *
         * @return {@link CommentMessageCenter}
         */
        public CommentMessageCenter build() {
            // Both message center build methods require init(). This one returns a manager object
            // and needs no Context, while build(Context) returns a view.
            if (!Comments.instance().hasInit()) {
                throw new CommentsInitException("CommentMessageCenter build must call 'Comments.instance().init()' first!");
            }

            CommentSharedPreferences commentSharedPreferences = Comments.instance().getCommentSharedPreferences();
            // init() assigns the preferences before it sets hasInit, so after the check above this
            // condition would only be met if that order were different.
            if (commentSharedPreferences == null) {
                throw new CommentsInitException("commentSharedPreferences is null");
            }

            // The feature config is passed on even if it is null, which happens when
            // setCommentFeatureConfig() was never called.
            return new CommentMessageCenterManager(getSettings(), commentSharedPreferences,
                Comments.instance().getCommentFeatureConfig());
        }

        /**
         * 设置配置项
         *
         * @return {@link CommentMessageCenterSettings} 评论消息中心配置项
         */
        public CommentMessageCenterSettings getSettings() {
            // Like Builder.getSettings(), this wraps this builder by reference rather than copying
            // isNightMode and screenOrientation.
            return new CommentMessageCenterSettings(this);
        }

        /**
         * 设置夜间模式
         *
         * @param nightMode 夜间模式
         * @return 构建器
         */
        public CommentMessageCenterBuilder setNightMode(boolean nightMode) {
            isNightMode = nightMode;
            return this;
        }

        /**
         * 设置屏幕方向
         *
         * @param screenOrientation 屏幕方向
         * @return 构造器 Builder
         */
        public CommentMessageCenterBuilder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        /**
         * 评论消息中心
         *
         * @param context Activity 上下文
         * @return 评论消息中心
         * @throws CommentsInitException 模块未初始化
         */
        public CommentMessageCenterView build(Context context) throws CommentsInitException {
            // Init is checked before the context, then a view bound to the given LifecycleOwner
            // context is created with a live settings view.
            if (!Comments.instance().hasInit()) {
                throw new CommentsInitException("CommentMessageCenterView build must call 'Comments.instance().init()' first!");
            }
            if (!isValid(context)) {
                throw new CommentsInitException("CommentMessageCenterBuilder params is invalid!");
            }

            return new CommentMessageCenterArea(context, getSettings());
        }
    }

    /**
     * 评论消息中心配置信息
     */
    public static class CommentMessageCenterSettings {
        /**
         * The private constructor means only CommentMessageCenterBuilder.getSettings() creates
         * these. Each getter reads the builder's private field directly, which nesting inside
         * Comments allows.
         */
        private final CommentMessageCenterBuilder builder;

        private CommentMessageCenterSettings(CommentMessageCenterBuilder builder) {
            this.builder = builder;
        }

        /**
         * 是否为夜间模式
         *
         * @return 是否为夜间模式
         */
        public boolean isNightMode() {
            return builder.isNightMode;
        }

        /**
         * 获取当前屏幕方向
         *
         * @return 屏幕方向
         */
        public int getScreenOrientation() {
            return builder.screenOrientation;
        }
    }

    /**
     * 评论输入框配置信息
     */
    public static class CommentInputBuilder {
        /**
         * The empty default fails isValid(), so build() throws until setDocId() stores a non-empty
         * value.
         */
        private String docId = "";
        private int screenOrientation = -1;
        /**
         * This field, ownerTag and the other unset ints start at 0. An unset replyPosition
         * therefore reads as 0, the first value listed for setReplyPosition().
         */
        private int replyPosition;
        private int commentType = 0;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String commentId;
        private boolean isFirstComment;
        @Nullable
        private String mentionReplyId;
        @Nullable
        private String mentionReplyName;
        @Nullable
        private String mentionReplyContent;
        @Nullable
        private String hintContent;
        @Nullable
        private String draft;
        @Nullable
        private String targetType;
        /**
         * Defaults to 0 here rather than the 1 used by Builder, unless setFontSizeScaleFactor() is
         * called.
         */
        private float fontSizeScaleFactor;
        private boolean isLordMyself;
        @Nullable
        private String logoShowStatus;
        @Nullable
        private String followStatus;
        @Nullable
        private String allowFollow;
        private boolean commentForbidden;
        @Nullable
        private String lpConfigFactor;
        private boolean isNightMode;
        private boolean blacklistVerificationSuccess;
        private boolean anonymous;
        private int ownerTag;
        @Nullable
        private String entryScene;

        /**
         * Unlike the other builders, no context is checked, because CommentInputHelper is created
         * from settings alone.
         */
        private boolean isValid() {
            if (TextUtils.isEmpty(docId)) {
                Logger.e(TAG, "docId must not be empty!");
                return false;
            }

            return true;
        }

        /**
         * 评论输入框构造
         *
         * @return 评论输入框
         */
        public CommentInput build() throws CommentsInitException {
            // Init is checked before docId, so an uninitialized module reports the init error
            // first.
            if (!Comments.instance().hasInit()) {
                throw new CommentsInitException("CommentInput build must call 'Comments.instance().init()' first!");
            }
            if (!isValid()) {
                throw new CommentsInitException("CommentInputBuilder params is invalid!");
            }

            // CommentInputHelper gets a live view over this builder, so later setter calls on the
            // builder are visible through its settings.
            return new CommentInputHelper(getSettings());
        }

        /**
         * This getter and getReplyPosition() read the builder's own fields directly, without a
         * CommentInputSettings wrapper.
         */
        public int getCommentType() {
            return commentType;
        }

        public int getReplyPosition() {
            return replyPosition;
        }

        /**
         * 设置配置项
         *
         * @return {@link CommentInputSettings} 评论配置项
         */
        public CommentInputSettings getSettings() {
            // Wraps this builder by reference, like the other settings factories in this class.
            return new CommentInputSettings(this);
        }

        /**
         * 设置协议追踪信息
         *
         * @param agreementTraceInfo 协议追踪信息
         * @return 构造器
         */
        public CommentInputBuilder setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
            this.agreementTraceInfo = agreementTraceInfo;
            return this;
        }

        /**
         * 设置cp是否允许运营关注用户更多内容信息
         *
         * @param allowFollow cp是否允许运营关注用户更多内容信息
         * @return 构造器
         */
        public CommentInputBuilder setAllowFollow(@Nullable String allowFollow) {
            this.allowFollow = allowFollow;
            return this;
        }

        /**
         * 设置是否匿名评论状态
         *
         * @param anonymous 是否匿名评论状态
         * @return 构造器
         */
        public CommentInputBuilder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        /**
         * 设置是否通过了黑名单校验
         *
         * @param blacklistVerificationSuccess 是否通过了黑名单校验
         * @return 构造器
         */
        public CommentInputBuilder setBlacklistVerificationSuccess(boolean blacklistVerificationSuccess) {
            this.blacklistVerificationSuccess = blacklistVerificationSuccess;
            return this;
        }

        /**
         * 设置是否禁止评论
         *
         * @param commentForbidden 是否禁止评论
         * @return 构造器
         */
        public CommentInputBuilder setCommentForbidden(boolean commentForbidden) {
            this.commentForbidden = commentForbidden;
            return this;
        }

        /**
         * 设置评论id
         *
         * @param commentId 评论id
         * @return 构造器
         */
        public CommentInputBuilder setCommentId(@Nullable String commentId) {
            this.commentId = commentId;
            return this;
        }

        /**
         * 设置评论类型
         *
         * @param commentType 1代表视频,0代表文章
         * @return 构造器
         */
        public CommentInputBuilder setCommentType(int commentType) {
            this.commentType = commentType;
            return this;
        }

        /**
         * 设置cp流量统计信息
         *
         * @param cpTrafficTraceInfo cp 流量统计信息
         * @return 构造器
         */
        public CommentInputBuilder setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            return this;
        }

        /**
         * 设置文章id
         *
         * @param docId 文章id
         * @return 构造器
         */
        public CommentInputBuilder setDocId(@NonNull String docId) {
            // Accepts any value here. Emptiness is only checked by isValid() during build().
            this.docId = docId;
            return this;
        }

        /**
         * 设置输入框草稿
         *
         * @param draft 草稿内容
         * @return 构造器
         */
        public CommentInputBuilder setDraft(@Nullable String draft) {
            this.draft = draft;
            return this;
        }

        /**
         * 设置输入框激活方式，适用于“底部评论”场景
         *
         * @param entryScene 输入框激活方式
         * @return 构造器
         */
        public CommentInputBuilder setEntryScene(@Nullable String entryScene) {
            this.entryScene = entryScene;
            return this;
        }

        /**
         * 设置是否是第一篇评论
         *
         * @param firstComment 是否是第一篇评论
         * @return 构造器
         */
        public CommentInputBuilder setFirstComment(boolean firstComment) {
            isFirstComment = firstComment;
            return this;
        }

        /**
         * 设置cp当前的关注状态,未设置将不显示关注入口
         *
         * @param followStatus 关注状态 0代表未关注,1代表已关注,互相关注
         * @return 构造器
         */
        public CommentInputBuilder setFollowStatus(@Nullable String followStatus) {
            this.followStatus = followStatus;
            return this;
        }

        /**
         * 设置输入框字体
         *
         * @param fontSizeScaleFactor 输入框字体
         * @return 构造器
         */
        public CommentInputBuilder setFontSizeScaleFactor(float fontSizeScaleFactor) {
            this.fontSizeScaleFactor = fontSizeScaleFactor;
            return this;
        }

        /**
         * 设置输入框默认提示文字
         *
         * @param hintContent 默认提示文字
         * @return 构造器
         */
        public CommentInputBuilder setHintContent(@Nullable String hintContent) {
            this.hintContent = hintContent;
            return this;
        }

        /**
         * 设置是否显示logo
         *
         * @param logoShowStatus 是否显示logo,不设置不显示,0标识显示,1代标隐藏
         * @return 构造器
         */
        public CommentInputBuilder setLogoShowStatus(@Nullable String logoShowStatus) {
            this.logoShowStatus = logoShowStatus;
            return this;
        }

        /**
         * 设置当前用户是否为楼主
         *
         * @param lordMyself 是否是楼主
         * @return 构造器
         */
        public CommentInputBuilder setLordMyself(boolean lordMyself) {
            this.isLordMyself = lordMyself;
            return this;
        }

        /**
         * 设置地址信息
         *
         * @param lpConfigFactor lp 配置信息
         * @return 构造器
         */
        public CommentInputBuilder setLpConfigFactor(@Nullable String lpConfigFactor) {
            this.lpConfigFactor = lpConfigFactor;
            return this;
        }

        /**
         * 设置提及的回复Id
         *
         * @param mentionReplyId 提及的回复Id
         * @return 构造器
         */
        public CommentInputBuilder setMentionReplyId(@Nullable String mentionReplyId) {
            this.mentionReplyId = mentionReplyId;
            return this;
        }

        /**
         * 设置提及的回复内容
         *
         * @param mentionReplyContent 提及的回复内容
         * @return 构造器
         */
        public CommentInputBuilder setMentionReplyContent(@Nullable String mentionReplyContent) {
            this.mentionReplyContent = mentionReplyContent;
            return this;
        }

        /**
         * 设置提及的回复用户昵称
         *
         * @param mentionReplyName 提及的回复用户昵称
         * @return 构造器
         */
        public CommentInputBuilder setMentionReplyName(@Nullable String mentionReplyName) {
            this.mentionReplyName = mentionReplyName;
            return this;
        }

        /**
         * 设置是否为夜间模式
         *
         * @param nightMode 是否为夜间模式
         * @return 构造器
         */
        public CommentInputBuilder setNightMode(boolean nightMode) {
            isNightMode = nightMode;
            return this;
        }

        /**
         * 设置文章归属标记
         *
         * @param ownerTag 文章归属标记
         * @return 构造器
         */
        public CommentInputBuilder setOwnerTag(int ownerTag) {
            this.ownerTag = ownerTag;
            return this;
        }

        /**
         * 设置回复位置，用于回帖埋点上报
         * 有三个值：
         * 1、thumb_up = 0; 通过热复入口评论
         * 2、comment_bar = 1; 通过评论条上的“写跟贴”
         * 3、list_reply = 2; 通过评论列表上的回复钮
         *
         * @param replyPosition 回复位置
         * @return 构造器
         */
        public CommentInputBuilder setReplyPosition(int replyPosition) {
            // Stored without checking it against the three listed values.
            this.replyPosition = replyPosition;
            return this;
        }

        /**
         * 设置屏幕方向
         *
         * @param screenOrientation 屏幕方向
         * @return 构造器
         */
        public CommentInputBuilder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        /**
         * 设置评论类型
         *
         * @param targetType 评论类型
         * @return 构造器
         */
        public CommentInputBuilder setTargetType(@Nullable String targetType) {
            // Any string is accepted. The TARGET_TYPE_ constants of Comments are strings too, but
            // nothing here requires one of them.
            this.targetType = targetType;
            return this;
        }

        /**
         * 设置流量统计信息
         *
         * @param trafficTraceInfo 流量统计信息
         * @return 构造器
         */
        public CommentInputBuilder setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
            return this;
        }
    }

    /**
     * 评论输入框配置信息
     */
    public static class CommentInputSettings {
        /**
         * Holds the builder itself, so every getter returns the builder's current value rather
         * than a copy taken at getSettings() time.
         */
        private final CommentInputBuilder builder;

        private CommentInputSettings(CommentInputBuilder builder) {
            this.builder = builder;
        }

        /**
         * 获取协议追踪信息
         *
         * @return 协议追踪信息
         */
        @Nullable
        public String getAgreementTraceInfo() {
            return builder.agreementTraceInfo;
        }

        /**
         * 获取 cp 是否允许运营关注用户更多内容信息
         *
         * @return cp 是否允许运营关注用户更多内容信息
         */
        @Nullable
        public String getAllowFollow() {
            return builder.allowFollow;
        }

        /**
         * 是否匿名评论状态
         *
         * @return 是否匿名评论状态
         */
        public boolean isAnonymous() {
            return builder.anonymous;
        }

        /**
         * 是否通过了黑名单校验
         *
         * @return 是否通过了黑名单校验
         */
        public boolean isBlacklistVerificationSuccess() {
            return builder.blacklistVerificationSuccess;
        }

        /**
         * 是否禁止评论
         *
         * @return 是否禁止评论
         */
        public boolean getCommentForbidden() {
            return builder.commentForbidden;
        }

        /**
         * 获取评论id
         *
         * @return 评论id
         */
        @Nullable
        public String getCommentId() {
            return builder.commentId;
        }

        /**
         * 获取评论类型
         *
         * @return 1代表视频,0代表文章
         */
        public int getCommentType() {
            return builder.commentType;
        }

        /**
         * 获取 cp 流量统计信息
         *
         * @return cp 流量统计信息
         */
        @Nullable
        public String getCpTrafficTraceInfo() {
            return builder.cpTrafficTraceInfo;
        }

        /**
         * 获取文章id
         *
         * @return 文章id
         */
        public String getDocId() {
            // Returns the empty-string default if setDocId() was never called. On the build()
            // path, isValid() rejects that case before CommentInputHelper receives these settings.
            return builder.docId;
        }

        /**
         * 获取输入框草稿
         *
         * @return 草稿内容
         */
        @Nullable
        public String getDraft() {
            return builder.draft;
        }

        /**
         * 获取输入框激活方式，适用于“底部评论”场景
         *
         * @return 输入框激活方式
         */
        @Nullable
        public String getEntryScene() {
            return builder.entryScene;
        }

        /**
         * 是否是第一篇评论
         *
         * @return 是否是第一篇评论
         */
        public boolean isFirstComment() {
            return builder.isFirstComment;
        }

        /**
         * 获取当前用户cp当前的关注状态
         *
         * @return 关注状态 0代表未关注,1代表已关注,互相关注
         */
        @Nullable
        public String getFollowStatus() {
            return builder.followStatus;
        }

        /**
         * 获取输入框字体
         *
         * @return 输入框字体
         */
        public float getFontSizeScaleFactor() {
            // Returns 0 when the factor was never set, because this builder does not start at 1.
            return builder.fontSizeScaleFactor;
        }

        /**
         * 获取输入框默认提示文字
         *
         * @return 默认提示文字
         */
        @Nullable
        public String getHintContent() {
            return builder.hintContent;
        }

        /**
         * 获取是否显示logo
         *
         * @return 是否显示logo,0标识显示,1代标隐藏
         */
        @Nullable
        public String getLogoShowStatus() {
            return builder.logoShowStatus;
        }

        /**
         * 当前用户是否为楼主
         *
         * @return 是否是楼主
         */
        public boolean isLordMyself() {
            return builder.isLordMyself;
        }

        /**
         * 获取地址信息
         *
         * @return Lp 配置信息
         */
        @Nullable
        public String getLpConfigFactor() {
            return builder.lpConfigFactor;
        }

        /**
         * 获取提及的回复内容
         *
         * @return 提及的回复内容
         */
        @Nullable
        public String getMentionReplyContent() {
            return builder.mentionReplyContent;
        }

        /**
         * 获取提及的回复Id
         *
         * @return 提及的回复Id
         */
        @Nullable
        public String getMentionReplyId() {
            return builder.mentionReplyId;
        }

        /**
         * 获取提及的回复用户昵称
         *
         * @return 提及的回复用户昵称
         */
        @Nullable
        public String getMentionReplyName() {
            return builder.mentionReplyName;
        }

        /**
         * 是否为夜间模式
         *
         * @return 是否为夜间模式
         */
        public boolean isNightMode() {
            return builder.isNightMode;
        }

        /**
         * 获取文章归属标记
         *
         * @return 文章归属标记
         */
        public int getOwnerTag() {
            return builder.ownerTag;
        }

        /**
         * 获取回复位置，用于回帖埋点上报
         * 有三个值：
         * 1、thumb_up = 0; 通过热复入口评论
         * 2、comment_bar = 1; 通过评论条上的“写跟贴”
         * 3、list_reply = 2; 通过评论列表上的回复钮
         *
         * @return 回复位置
         */
        public int getReplyPosition() {
            return builder.replyPosition;
        }

        /**
         * 获取屏幕方向
         *
         * @return 屏幕方向
         */
        public int getScreenOrientation() {
            // Returns -1 unless setScreenOrientation() was called.
            return builder.screenOrientation;
        }

        /**
         * 获取评论类型
         *
         * @return 评论类型
         */
        @Nullable
        public String getTargetType() {
            return builder.targetType;
        }

        /**
         * 获取流量统计信息
         *
         * @return 流量统计信息
         */
        @Nullable
        public String getTrafficTraceInfo() {
            return builder.trafficTraceInfo;
        }
    }

    /**
     * 评论配置信息
     */
    public static class CommentSettings {
        /**
         * Holds the Builder by reference. Each getter reads the builder's current field, so values
         * set after getSettings() are still seen here.
         */
        private final Builder builder;

        private CommentSettings(Builder builder) {
            this.builder = builder;
        }

        /**
         * 获取协议追踪信息
         *
         * @return 协议追踪信息
         */
        @Nullable
        public String getAgreementTraceInfo() {
            return builder.agreementTraceInfo;
        }

        /**
         * 获取 cp 是否允许运营关注用户更多内容信息
         *
         * @return cp 是否允许运营关注用户更多内容信息
         */
        @Nullable
        public String getAllowFollow() {
            return builder.allowFollow;
        }

        /**
         * 是否禁止评论
         *
         * @return 是否禁止评论
         */
        public boolean getCommentForbidden() {
            return builder.commentForbidden;
        }

        /**
         * 获取评论id
         *
         * @return 评论id
         */
        public String getCommentId() {
            // Returns the empty-string default, or null if setCommentId(null) was called.
            return builder.commentId;
        }

        /**
         * 获取评论类型
         *
         * @return 1为音视频回复评论，0为非音视频回复评论
         */
        public int getCommentType() {
            return builder.commentType;
        }

        /**
         * 获取评论者呢称
         *
         * @return 评论者呢称
         */
        @Nullable
        public String getCommenterName() {
            return builder.commenterName;
        }

        /**
         * 获取CP传递字符串
         *
         * @return cp 字符串信息
         */
        @Nullable
        public String getCpCh() {
            return builder.cpCh;
        }

        /**
         * 获取cp id
         *
         * @return cp id
         */
        @Nullable
        public String getCpId() {
            return builder.cpId;
        }

        /**
         * 获取cp 端运营模式
         *
         * @return cp 的模式
         */
        public int getCpMode() {
            return builder.cpMode;
        }

        /**
         * 获取 cp 流量统计信息
         *
         * @return cp 流量统计信息
         */
        @Nullable
        public String getCpTrafficTraceInfo() {
            return builder.cpTrafficTraceInfo;
        }

        /**
         * 获取数据类型 如ARTICLE，PICT等
         *
         * @return 数据类型,文章的话传空
         */
        @Nullable
        public String getDataType() {
            return builder.dType;
        }

        /**
         * 获取文章id
         *
         * @return 文章 id
         */
        @NonNull
        public String getDocId() {
            // Returns whatever setDocId() stored. On the Builder.build() path, isValid() has
            // already rejected empty and null values.
            return builder.docId;
        }

        /**
         * 获取评论列表位置
         *
         * @return 1 为从文章列表进入评论区，2 为从文章详情进入评论区
         */
        public int getEntry() {
            // Returns 0 when setEntry() was never called.
            return builder.entry;
        }

        /**
         * 获取当前用户是否关注cp
         *
         * @return 用户是否关注cp
         */
        @Nullable
        public String getFollowStatus() {
            return builder.followStatus;
        }

        /**
         * 获取评论区字体大小
         *
         * @return 字体大小
         */
        public float getFontSizeScaleFactor() {
            // Returns 1 unless setFontSizeScaleFactor() changed it.
            return builder.fontSizeScaleFactor;
        }

        /**
         * 获取文章列表多彩icon
         *
         * @return 列表多彩icon 显示数字
         */
        public int getIndependentSum() {
            return builder.independentSum;
        }

        /**
         * 获取是否显示logo
         *
         * @return 评论区 logo 是否显示
         */
        @Nullable
        public String getLogoShowStatus() {
            return builder.logoShowStatus;
        }

        /**
         * 获取地址信息
         *
         * @return LP 地址
         */
        @Nullable
        public String getLpConfigFactor() {
            return builder.lpConfigFactor;
        }

        /**
         * 获取当前评论是否为自己的评论
         *
         * @return 是否为自己的评论
         */
        public boolean isMyComment() {
            return builder.isMyComment;
        }

        /**
         * 是否为夜间模式
         *
         * @return 是否为夜间模式
         */
        public boolean isNightMode() {
            return builder.isNightMode;
        }

        /**
         * 获取入口
         *
         * @return 1 为从信息流入口进入 2为详情页入口进入
         */
        public int getPageNumber() {
            return builder.pageNumber;
        }

        public int getPos() {
            // Returns 2 unless setPos() changed it.
            return builder.pos;
        }

        /**
         * 获取屏幕方向
         *
         * @return 屏幕方向
         */
        public int getScreenOrientation() {
            // Returns 1 unless changed, unlike the -1 defaults of the other settings classes.
            return builder.screenOrientation;
        }

        @Nullable
        public String getSo() {
            return builder.so;
        }

        /**
         * 获取源 id
         *
         * @return 源Id
         */
        @Nullable
        public String getSourceId() {
            return builder.sourceId;
        }

        /**
         * 获取流量统计信息
         *
         * @return 流量统计信息
         */
        @Nullable
        public String getTrafficTraceInfo() {
            return builder.trafficTraceInfo;
        }
    }

    /**
     * Builder of the popup comment screen's settings: the comment area's settings plus the comment
     * count shown in the title and the content type of the document.
     */
    public static class PopupCommentBuilder {
        /**
         * Every comment-area value is forwarded into this private Builder. Only commentCount and
         * cType are kept as fields of this class.
         */
        private final Builder commentBuilder = new Builder();
        /**
         * Defaults to 0. setCommentCount() stores any int without a range check.
         */
        private int commentCount;
        private String cType;

        public PopupCommentSettings getSettings() {
            // commentCount and cType are copied when this runs, while the comment-area part
            // remains a live view of commentBuilder. For example, after getSettings() then
            // setCommentCount(5), that settings object keeps its old count, but a later setDocId()
            // changes its getDocId(). Nothing here checks hasInit() or docId, unlike
            // Builder.build().
            return new PopupCommentSettings(commentBuilder.getSettings(), commentCount, cType);
        }

        public PopupCommentBuilder setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
            commentBuilder.setAgreementTraceInfo(agreementTraceInfo);
            return this;
        }

        public PopupCommentBuilder setAllowFollow(@Nullable String allowFollow) {
            commentBuilder.setAllowFollow(allowFollow);
            return this;
        }

        public PopupCommentBuilder setCType(@Nullable String cType) {
            // Stored only here, not in the inner Builder, so it reaches PopupCommentSettings only
            // as a copy made by getSettings().
            this.cType = cType;
            return this;
        }

        public PopupCommentBuilder setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            return this;
        }

        public PopupCommentBuilder setCommentType(int commentType) {
            commentBuilder.setCommentType(commentType);
            return this;
        }

        public PopupCommentBuilder setCpCh(@Nullable String cpCh) {
            commentBuilder.setCpCh(cpCh);
            return this;
        }

        public PopupCommentBuilder setCpCooperationMode(int cpCooperationMode) {
            // Forwards to the inner Builder's cpMode. PopupCommentSettings.getCpCooperationMode()
            // reads the same value back.
            commentBuilder.setCpMode(cpCooperationMode);
            return this;
        }

        public PopupCommentBuilder setCpId(@Nullable String cpId) {
            commentBuilder.setCpId(cpId);
            return this;
        }

        public PopupCommentBuilder setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            commentBuilder.setCpTrafficTraceInfo(cpTrafficTraceInfo);
            return this;
        }

        public PopupCommentBuilder setDType(@Nullable String dType) {
            // Stored as the inner Builder's data type and read back by
            // PopupCommentSettings.getDType().
            commentBuilder.setDataType(dType);
            return this;
        }

        public PopupCommentBuilder setDocId(@Nullable String docId) {
            // Forwarded as given, null included. The docId check in isValid() only runs inside
            // Builder.build(), which this class never calls.
            commentBuilder.setDocId(docId);
            return this;
        }

        public PopupCommentBuilder setFollowStatus(@Nullable String followStatus) {
            commentBuilder.setFollowStatus(followStatus);
            return this;
        }

        public PopupCommentBuilder setFontSizeScaleFactor(float fontSizeScaleFactor) {
            commentBuilder.setFontSizeScaleFactor(fontSizeScaleFactor);
            return this;
        }

        public PopupCommentBuilder setIndependentSum(int independentSum) {
            commentBuilder.setIndependentSum(independentSum);
            return this;
        }

        public PopupCommentBuilder setLogoShowStatus(@Nullable String logoShowStatus) {
            commentBuilder.setLogoShowStatus(logoShowStatus);
            return this;
        }

        public PopupCommentBuilder setLpPageConfiguration(@Nullable String lpPageConfiguration) {
            // Stored as the inner Builder's lpConfigFactor and read back by
            // PopupCommentSettings.getLpPageConfiguration().
            commentBuilder.setLpConfigFactor(lpPageConfiguration);
            return this;
        }

        public PopupCommentBuilder setNightMode(boolean nightMode) {
            commentBuilder.setNightMode(nightMode);
            return this;
        }

        public PopupCommentBuilder setPageNumber(int pageNumber) {
            commentBuilder.setPageNumber(pageNumber);
            return this;
        }

        public PopupCommentBuilder setScreenOrientation(int screenOrientation) {
            // Overrides the inner Builder's default of 1. Without this call, the popup settings
            // report 1.
            commentBuilder.setScreenOrientation(screenOrientation);
            return this;
        }

        public PopupCommentBuilder setSo(@Nullable String so) {
            commentBuilder.setSo(so);
            return this;
        }

        public PopupCommentBuilder setSourceId(@Nullable String sourceId) {
            commentBuilder.setSourceId(sourceId);
            return this;
        }

        public PopupCommentBuilder setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            commentBuilder.setTrafficTraceInfo(trafficTraceInfo);
            return this;
        }
    }

    /**
     * Settings of the popup comment screen, read back from its intent by PopupCommentHelper.
     */
    public static class PopupCommentSettings {
        /**
         * Comment-area values come through this CommentSettings and so follow the inner builder.
         * commentCount and cType are fixed when the object is constructed.
         */
        private final CommentSettings commentSettings;
        private final int commentCount;
        private final String cType;

        /**
         * Private, so only PopupCommentBuilder.getSettings() creates instances.
         */
        private PopupCommentSettings(CommentSettings commentSettings, int commentCount, String cType) {
            this.commentSettings = commentSettings;
            this.commentCount = commentCount;
            this.cType = cType;
        }

        public CommentSettings getCommentSettings() {
            return commentSettings;
        }

        public int getCommentCount() {
            return commentCount;
        }

        @Nullable
        public String getCType() {
            return cType;
        }

        public String getAgreementTraceInfo() {
            // This getter and the ones below only delegate to CommentSettings. Their names mirror
            // the PopupCommentBuilder setters, for example getCpCooperationMode() reads cpMode and
            // getDType() reads the data type.
            return commentSettings.getAgreementTraceInfo();
        }

        public String getAllowFollow() {
            return commentSettings.getAllowFollow();
        }

        public int getCommentType() {
            return commentSettings.getCommentType();
        }

        public String getCpCh() {
            return commentSettings.getCpCh();
        }

        public int getCpCooperationMode() {
            return commentSettings.getCpMode();
        }

        public String getCpId() {
            return commentSettings.getCpId();
        }

        public String getCpTrafficTraceInfo() {
            return commentSettings.getCpTrafficTraceInfo();
        }

        public String getDType() {
            return commentSettings.getDataType();
        }

        public String getDocId() {
            // Can return the empty-string default, since no docId check runs when these settings
            // are created.
            return commentSettings.getDocId();
        }

        public String getFollowStatus() {
            return commentSettings.getFollowStatus();
        }

        public float getFontSizeScaleFactor() {
            return commentSettings.getFontSizeScaleFactor();
        }

        public int getIndependentSum() {
            return commentSettings.getIndependentSum();
        }

        public String getLogoShowStatus() {
            return commentSettings.getLogoShowStatus();
        }

        public String getLpPageConfiguration() {
            return commentSettings.getLpConfigFactor();
        }

        public int getPageNumber() {
            // Returns 0 unless setPageNumber() was called on the popup builder.
            return commentSettings.getPageNumber();
        }

        public int getScreenOrientation() {
            // Returns 1, the inner Builder's default, unless setScreenOrientation() was called.
            return commentSettings.getScreenOrientation();
        }

        public String getSo() {
            return commentSettings.getSo();
        }

        public String getSourceId() {
            return commentSettings.getSourceId();
        }

        public String getTrafficTraceInfo() {
            return commentSettings.getTrafficTraceInfo();
        }

        public boolean isNightMode() {
            // Returns the builder's own flag. It does not consult Comments.isNightMode() or the
            // night mode provider.
            return commentSettings.isNightMode();
        }
    }
}
