package com.huawei.browser.agreement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.newsfeed.impl.NewsFeedAgreementSignMgrImpl;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * the manager of feeds agreement sign.
 */
public interface NewsFeedAgreementSignMgr {
    /**
     * Return static instance of NewsFeedAgreementSignMgr.
     *
     * @return NewsFeedAgreementSignMgr
     */
    static NewsFeedAgreementSignMgr getInstance() {
        // The implementation is always obtained here, so every caller gets what
        // NewsFeedAgreementSignMgrImpl.getInstance4 returns.
        return NewsFeedAgreementSignMgrImpl.getInstance();
    }

    /**
     * 是否已登录华为帐号
     */
    boolean hasHwAccountLogin();

    /**
     * Checks hwAccountUserInfo for a child account. needConfirmLogin is passed on to the
     * implementation.
     */
    boolean isChildAccount(HwAccountUserInfo hwAccountUserInfo, final boolean needConfirmLogin);

    /**
     * 根据本地配置决定是否弹出消息流弹框
     *
     * @param activity     activity
     * @param actionResume 显示了消息流弹框签署后再次返回消息流开关
     */
    void checkNewsFeedAgreementSign(@NonNull final BaseActivity activity,
            @NonNull final Action0 actionResume);

    /**
     * 初始化检查是否需要上报
     */
    void checkNeedToReport();

    /**
     * 账号状态发生改变时判断是否展示消息流弹框
     *
     * @param hwAccountId       华为帐号
     * @param isSignedIn        是否已经登录
     * @param isMinor       是否是青少年帐号
     * @param hwAccountUserInfo 帐号信息
     */
    void onHwAccountChanged(@Nullable final String hwAccountId, final boolean isSignedIn,
            final boolean isMinor, @Nullable final HwAccountUserInfo hwAccountUserInfo);

    /**
     * Check whether need show news feed dialog.
     *
     * @return true if need showed otherwise false
     */
    boolean needShowSignDialog();

    /**
     * 根据本地配置判断是否是青少年帐号
     */
    boolean checkChildAccoutByLocal();

    /**
     * 用于检查是否满足弹框签署条件
     */
    boolean checkSignConditionsByLocal();

    /**
     * 消息流签署弹框
     *
     * @param activity    activity
     * @param actionClose close
     */
    void showNewsFeedDialog(@NonNull final BaseActivity activity,
            @NonNull final Action0 actionClose);

    /**
     * 用于设置是否需要展示消息流弹框，当需要显示时为true，不需要展示时为false
     *
     * @param isNeedShowSignDialog 是否需要展示消息流弹框
     */
    void setNeedShowSignDialog(boolean isNeedShowSignDialog);

    /**
     * 用于显示消息流隐私声明弹框
     *
     * @param activity       activity
     * @param privacyStatementLink privacyStatementLink
     * @param actionCheckBox checkBox
     * @param actionPositive positive
     */
    void showNewsServicePrivacyDialog(@NonNull final BaseActivity activity, @NonNull final String privacyStatementLink,
            @Nullable final Action0 actionCheckBox,
            @Nullable final Action1<Boolean> actionPositive);

    /**
     * 签署消息流协议
     *
     * @param activity   activity
     * @param actionOn   turn on
     * @param actionBack actionBack
     */
    void signNewsFeedAgreement(@NonNull final BaseActivity activity,
            @Nullable final Action0 actionOn,
            @Nullable final Action1<Boolean> actionBack);

    /**
     * 关闭消息流的开关
     *
     * @param activity activity
     */
    void switchOffNewsFeed(@NonNull final BaseActivity activity);
}
