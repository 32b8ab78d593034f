/*
 * Runs after the like animation ends and asks the helper, in this order, to save the local record,
 * sync the server like state and notify the H5 page.
 */
package com.huawei.feedskit.detailpage.helper;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.log.Logger;

/**
 * Call back that each subtype should run after up animation is played end.
 */
public class LottieLikeEndCallBack implements Action0 {
    private static final String TAG = "LottieLikeEndCallBack";

    protected final NewsLikeHelper likeHelper;

    public LottieLikeEndCallBack(NewsLikeHelper likeHelper) {
        this.likeHelper = likeHelper;
    }

    @Override
    public void call() {
        this.likeHelper.submitInfoFlowDataUpdate();
        this.likeHelper.updateServerLikeState();
        this.likeHelper.notifyH5LikeChange();
        Logger.i(TAG, "End to info flow up.");
    }
}
