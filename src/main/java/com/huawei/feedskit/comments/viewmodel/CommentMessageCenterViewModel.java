package com.huawei.feedskit.comments.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.activity.CommentMessageCenterHelper;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * View model of the comment message center page: hands the page's night mode back to the caller
 * when the page closes.
 */
public class CommentMessageCenterViewModel extends AndroidViewModel {
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    public CommentMessageCenterViewModel(@NonNull Application application, @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Sets the page's result: the night mode in use now.
     *
     * @param activity the message center page.
     */
    public void setResult(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        boolean isNightMode = SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue());
        Comments.CommentMessageCenterSettings settings =
            new Comments.CommentMessageCenterBuilder().setNightMode(isNightMode).getSettings();
        activity.setResult(Activity.RESULT_OK, CommentMessageCenterHelper.getResultIntent(settings));
    }
}
