package com.huawei.feedskit.comments.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * Comments feeds detail page.
 */
public interface CommentsFeedsDetailPage {

    /**
     * Open feeds detail page.
     *
     * @param baseActivity   The activity
     * @param feedsDoc       The feeds doc
     * @param deleteCallback The action is executed when delete feeds button is clicked
     */
    void openFeedsDetailPage(@NonNull BaseActivity baseActivity, InfoFlowDoc feedsDoc,
            @Nullable Action1<Boolean> deleteCallback);
}
