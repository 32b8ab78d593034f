package com.huawei.browser.agreement;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * Agreement sign manager.
 */
public interface AgreementSignMgr {
    /**
     * Agreement state.
     *
     * @see #getAgreementState(String)
     */
    int AGREEMENT_STATE_NO_RECORD = 0,
            AGREEMENT_STATE_NEED_RESIGN = 1,
            AGREEMENT_STATE_SIGN_OK = 2,
            AGREEMENT_STATE_SERVER_ERROR = 3;

    /**
     * Get the instance.
     *
     * @return the instance
     */
    static AgreementSignMgr getInstance() {
        // The implementation is always obtained here, so every caller gets what
        // AgreementSignMgrImpl.getInstance3 returns.
        return AgreementSignMgrImpl.getInstance();
    }

    /**
     * Gets the flag of skipAgreementSign.
     *
     * @return true if skipAgreementSign is true, otherwise false.
     */
    boolean isSkipAgreementSign();

    /**
     * Checks the agreement signing state of the account.
     *
     * @param childHwAccount account
     * @return see {@link #AGREEMENT_STATE_NO_RECORD} , {@link
     * #AGREEMENT_STATE_NEED_RESIGN} , {@link #AGREEMENT_STATE_SIGN_OK} , {@link
     * #AGREEMENT_STATE_SERVER_ERROR}
     */
    int getAgreementState(String childHwAccount);

    /**
     * Checks the signing state by local configuration.
     *
     * @return true if the agreement is signed locally.
     */
    boolean isLocalSignAgreed();

    /**
     * Reports oobe signed agreement information.
     *
     * @param activity activity
     */
    void reportOOBESignedInfo(Activity activity);

    /**
     * Resets agreement show state.
     */
    void resetAgreementShowState();

    /**
     * Resets local sign state.
     */
    void resetLocalSignState();

    /**
     * Sets flag of skipAgreementSign.
     *
     * @param skipAgreementSign flag of skipAgreementSign
     */
    void setSkipAgreementSign(boolean skipAgreementSign);

    /**
     * Sets child account agreement signed.
     *
     * @param agreementSigned agreement sign state
     */
    void setChildAccountAgreementSigned(boolean agreementSigned);

    /**
     * 处理同意隐私声明后的操作
     */
    void doAfterSign(Activity activity);

    /**
     * 处理同意再次隐私声明后的操作
     */
    void doAfterResign(Activity activity);

    /**
     * 处理拒绝隐私声明后的操作
     */
    void doAfterRejectSign();

    /**
     * 拒绝再次隐私声明后的操作
     *
     * @param activity 隐私声明弹框所处的页面
     */
    void doAfterRejectResign(Activity activity);

    /**
     * 显示海外签署弹框
     *
     * @param activity activity
     * @param action   action after agree/reject the dialog
     */
    void showOverseaSignDialog(@NonNull final BaseActivity activity,
            @NonNull final Action1<Boolean> action);

    /**
     * 根据服务模式决定是否弹出服务模式变化提示
     *
     * @param activity 弹框所在的页面
     */
    void checkServiceModeChanged(@NonNull final BaseActivity activity, final boolean isTrialMode);

    /**
     * 设置协议变更类型
     *
     * @param changeType 变更类型
     */
    void setAgreementChangeType(AgreementChangeType changeType);

    /**
     * 尝试显示再次签署弹框
     */
    void tryShowResignDialog();

    /**
     * 获取隐私政策链接地址
     *
     * @return 隐私政策链接
     */
    String getBrowserPrivacyPolicyUrl();

    /**
     * 获取用户协议链接地址
     *
     * @return 用户协议链接
     */
    String getBrowserUserAgreementUrl();

    /**
     * This overload gives the change type as a resign flag and an agree flag, not as an
     * AgreementChangeType.
     */
    void setAgreementChangeType(boolean isResign, boolean isAgree);

    /**
     * Sets the change flag held by the implementation.
     */
    void setChangeFlag(boolean changeFlag);
}
