/*
 * Checks, before a comment is published, whether the account's nickname-and-avatar status allows
 * it. It then either runs the given publish action or asks the user to go and set them. A
 * please-wait dialog is queued to appear after 200 ms while the account lookup is pending. The
 * lookup's callback and the later settings callback both move to the UI thread before touching
 * dialogs or LiveData. Every path that does not end in the publish action sets publishState back
 * to OPEN, so the input can be used again.
 */
package com.huawei.feedskit.comments.viewmodel.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.widgets.dialog.CommentDialog;
import com.huawei.feedskit.comments.widgets.dialog.OneOffLoadingDialog;
import com.huawei.feedskit.comments.widgets.input.PublishState;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 检测用户的昵称和头像
 */
public class CheckNicknameAvatarHelper {

    private final static String TAG = "CheckNicknameAvatarHelper";

    /**
     * 发送评论的时候，弹框提示用户是否去设置昵称和头像
     * comment settings dialog
     *
     * @param publishState 评论发布状态
     */
    public static void checkNickNameAndAvatar(@NonNull final Action0 action,
                                              @NonNull final UiChangeViewModel uiChangeViewModel,
                                              @NonNull final OneOffLoadingDialog pleaseWaitingDialog,
                                              @NonNull final AccountInfoProvider accountInfoProvider,
                                              @NonNull final Context context, @NonNull final MutableLiveData<PublishState> publishState) {
        Logger.i(TAG, "check nickname avatar begin");
        // ①：请求昵称头像接口是否有回包
        // 仅当请求时间超过200ms后，再弹框等待
        ThreadUtils.postOnUiThreadDelayed(() -> {
            // The guard keeps the wait dialog from being shown a second time if it is already on
            // screen when the 200 ms delay fires.
            if (!pleaseWaitingDialog.isShowing()) {
                uiChangeViewModel.showDialog(pleaseWaitingDialog);
            }
        }, 200);
        // The provider's callback is moved to the UI thread, where dialogs can be dismissed and
        // MutableLiveData.setValue may be called.
        accountInfoProvider.onRequestNickNameAndAvatarInfo(accountEntity -> ThreadUtils.runOnUiThread(() -> {
            // With no account data nothing can be checked, so the wait dialog is closed and
            // publishing is reopened without running the action.
            if (accountEntity == null) {
                Logger.i(TAG, "can't get info.");
                pleaseWaitingDialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }
            Logger.i(TAG, "check nickname avatar: "
                    + accountEntity.getNickNameAndAvatarStatus());

            // Once the wait dialog reports a timeout, the late result is ignored: the action is
            // not run and publishState goes back to OPEN.
            if (pleaseWaitingDialog.hasTimeout()) {
                Logger.i(TAG, "Has time out.");
                // 超时了
                publishState.setValue(PublishState.OPEN);
                return;
            }
            // The status values -1 and 3 are the only ones taken as acceptable. Any other value
            // shows the settings prompt instead of publishing.
            pleaseWaitingDialog.dismiss();

            // ②: 昵称头像状态不满足时，弹框提示去设置
            if (accountEntity.getNickNameAndAvatarStatus().intValue() != -1
                    && accountEntity.getNickNameAndAvatarStatus().intValue() != 3) {
                Logger.i(TAG, "set info");

                // Dismissing the prompt in any way, including cancelling it since it is
                // cancelable, sets publishState to OPEN.
                SimpleDialog dialog = new CommentDialog();
                dialog.setMessage(ResUtils.getString(context,
                        R.string.comments_request_nick_name_avatar_dialog))
                        .setPositive(ResUtils.getString(context, R.string.base_settings))
                        .setNegative(ResUtils.getString(context, R.string.comments_dialog_cancel))
                        .setCancelable(true)
                        .onDismiss(() -> publishState.setValue(PublishState.OPEN));

                dialog.onPositiveClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        // The settings result follows the same rule as the status check: -1 or 3
                        // runs the publish action, and anything else shows a toast and reopens
                        // publishing.
                        Logger.i(TAG, "call nickname avatar setting");
                        // ③:去设置昵称头像，根据设置结果继续发布或提示
                        accountInfoProvider.enterAccountNickNameSetting(result -> ThreadUtils.runOnUiThread(() -> {
                            Logger.i(TAG, "nickname avatar setting result: " + result);

                            if (result.intValue() == -1 || result.intValue() == 3) {
                                action.call();
                            } else {
                                ToastUtils.toastShortMsg(context, ResUtils.getString(context,
                                        R.string.comments_request_nick_name_avatar_repeat_toast));
                                publishState.setValue(PublishState.OPEN);
                            }
                        }));
                        return super.call();
                    }
                });
                dialog.onNegativeClick(new BaseDialog.OnAction() {
                    @Override
                    public boolean call() {
                        publishState.setValue(PublishState.OPEN);
                        Logger.i(TAG, "user select cancel.");
                        return super.call();
                    }
                });
                uiChangeViewModel.showDialog(dialog);
            } else {
                action.call();
                Logger.i(TAG, "condition is ok, can comment.");
            }
        }));
    }

}
