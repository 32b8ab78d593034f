/*
 * Static helpers for the message center: a delete menu on a message view, a deferred delete action
 * that sends the request and follows its result through a MediatorLiveData, and a confirmation
 * dialog for clearing messages. The delete action publishes its successful result into the given
 * LiveData and reports the delete event. It also passes every non-null update to an optional
 * callback.
 */
package com.huawei.feedskit.comments.viewmodel.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.report.MessageDeleteReport;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.widgets.dialog.MessageClearDialog;
import com.huawei.feedskit.comments.widgets.menu.CommentMessageCenterDeleteMenu;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message center helper.
 *
 */
public class MessageCenterHelper {

    private static final String TAG = "MessageCenterHelper";

    /**
     * Show delete menu.
     * @param view view object
     * @param onMenuClick on menu click listener
     */
    public static void showDeleteMenu(@Nullable View view, @Nullable Action0 onMenuClick) {
        // Returns quietly when there is no view or the view has no context, so no menu is shown in
        // those cases.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        CommentMessageCenterDeleteMenu deleteMenu = new CommentMessageCenterDeleteMenu(context, view,onMenuClick);
        deleteMenu.show();
    }

    @NonNull
    public static Action0 getDefaultActionOnDelete(@NonNull Context context,
        @Nullable List<MessageInfoVo> messageInfoList,
        @Nullable CommentInfoCache<MessageInfoVo> commentInfoCache,
        @NonNull MediatorLiveData<Resource<List<MessageInfoVo>>> liveData,
        @Nullable Action1<Resource<List<MessageInfoVo>>> onDeletion) {
        // The message list is captured when the action is built and read each time the action is
        // called; a null or empty list makes the call a logged no-op.
        return () -> {
            if (messageInfoList == null || ListUtil.isEmpty(messageInfoList)) {
                Logger.i(TAG, "messageInfoList is empty!");
                return;
            }
            // A single message gives action type "2", with its id in the id list and an empty
            // messageId. Two or more messages give type "1", with the first message's id as
            // messageId and an empty id list; for example, a list of three is sent as "1" with
            // only the first id.
            String actionType = messageInfoList.size() == 1 ? "2" : "1";
            String messageId = "";
            List<String> messageIdList = new ArrayList<>();
            switch (actionType) {
                case "1":
                    messageId = messageInfoList.get(0).getMessageId();
                    messageIdList = Collections.emptyList();
                    break;
                case "2":
                    messageIdList.add(messageInfoList.get(0).getMessageId());
                    break;
                default:
                    return;
            }
            final String finalActionType = actionType;
            final LiveData<Resource<List<MessageInfoVo>>> finalLiveData =
                CommentRepository.deleteMessage(context, commentInfoCache, actionType, messageId, messageIdList);
            // Each non-null update, including loading ones, goes to onDeletion first. A network
            // failure is then checked before the status, so a no-connection or timeout update
            // always gets the network toast whatever its status.
            liveData.addSource(finalLiveData, resource -> {
                if (resource == null) {
                    Logger.e(TAG, "onMessageDelete, resource == null");
                    ToastUtils.toastShortMsg(context,
                        context.getString(R.string.comments_toast_deletecomment_server_exception));
                    liveData.removeSource(finalLiveData);
                    return;
                }
                Status status = resource.getStatus();
                NetworkStatus networkStatus = resource.getNetworkStatus();
                Logger.i(TAG, "onMessageDelete, status:" + status + ", networkStatus:" + networkStatus);
                if (onDeletion != null) {
                    Logger.i(TAG, "onMessageDelete callback");
                    onDeletion.call(resource);
                }
                boolean isNeworkException = NetworkStatus.CODE_NO_CONNECTION.equals(networkStatus)
                    || NetworkStatus.CODE_TIMEOUT.equals(networkStatus);
                if (isNeworkException) {
                    ToastUtils.toastShortMsg(context,
                            context.getString(R.string.comments_toast_deletecomment_network_exception));
                    liveData.removeSource(finalLiveData);
                } else if (Status.SUCCESS.equals(status)) {
                    liveData.removeSource(finalLiveData);
                    liveData.setValue(Resource.success(
                            new FooterStrategy().applyToMessageInfoCache(resource.getData(), liveData.getValue())));
                    reportMessageDeleteEvent(finalActionType);
                } else if (Status.ERROR.equals(status)) {
                    ToastUtils.toastShortMsg(context,
                            context.getString(R.string.comments_toast_deletecomment_server_exception));
                    liveData.removeSource(finalLiveData);
                }
            });
        };
    }

    private static void reportMessageDeleteEvent(String actionType) {
        new MessageDeleteReport(actionType).doReport();
    }

    /**
     * Start show message clear dialog.
     * @param context context
     * @param onClear from onClearAction param
     * @param uiChangeLiveData UI change live data listener
     */
    public static void showClearMessageDialog(Context context, @Nullable Action0 onClear,
        @NonNull UiChangeViewModel uiChangeLiveData) {
        // The positive button runs onClear, if one was given, before the default dialog action;
        // the negative button runs only the default action. The dialog is shown through the
        // UiChangeViewModel.
        final SimpleDialog dialog = new MessageClearDialog(true);
        dialog.setMessage(ResUtils.getString(context, R.string.comments_message_center_dialog_title))
            .setPositive(ResUtils.getString(context, R.string.comments_message_center_clear))
            .setNegative(ResUtils.getString(context, R.string.comments_dialog_cancel))
            .setCancelable(true);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Action0 action = onClear;
                if (action != null) {
                    action.call();
                }
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        uiChangeLiveData.showDialog(dialog);
    }
}
