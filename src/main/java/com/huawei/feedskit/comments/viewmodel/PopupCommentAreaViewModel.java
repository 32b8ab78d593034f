/*
 * Extends the comment area view model for the popup comment screen. Opening a comment either
 * toasts that it is under review, or publishes a CommentDetailHelper.StartSettings in
 * commentDetailData built from the comment settings, night mode, comment permission and font
 * scale. The read duration at that moment goes into startTime. When the detail page returns
 * through onCommentDetailPressBack, deletion and comment changes are applied and the time spent
 * there goes into commentDetailReadTime. The list layout also gains a NO_CONNECTION style when the
 * network is down and there are no comments.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentDetailHelper;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.report.CommentReadReportManager;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ToastUtils;

import java.util.List;

/**
 * 弹窗评论控制中心
 *
 */
public class PopupCommentAreaViewModel extends CommentAreaViewModel {
    private static final String TAG = "CommentAreaPopupCommentViewModel";
    /**
     * Gets one StartSettings each time a comment's detail page is opened; enterCommentDetailPage
     * is its only writer in this class.
     */
    public MutableLiveData<CommentDetailHelper.StartSettings> commentDetailData = new MutableLiveData<>();
    /**
     * The document's read duration when the detail page was opened. It stays 0 until a comment is
     * opened.
     */
    private long startTime = 0L;

    /**
     * 评论区域-弹窗模式
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param settings settings
     * @param dataChangedListener dataChangedListener
     */
    public PopupCommentAreaViewModel(@NonNull Application application,
                                     @NonNull UiChangeViewModel uiChangeViewModel,
                                     @NonNull Comments.CommentSettings settings,
                                     Comment.DataChangedListener dataChangedListener) {
        super(application, uiChangeViewModel, settings, dataChangedListener);
    }

    /**
     * enterCommentDetailPage
     *
     * @param commentInfo commentInfo
     */
    @Override
    public void enterCommentDetailPage(CommentInfoVo commentInfo) {
        // A null comment is logged and ignored. An offline comment (not public, e.g. still under
        // review) only shows a toast and opens no detail page.
        if (commentInfo == null) {
            Logger.w(TAG, "enterCommentDetailPage, null commentInfo");
            return;
        }

        if (commentInfo.isOffline()) {
            ToastUtils.toastShortMsg(getApplication(),
                    ResUtils.getString(getApplication(),
                            R.string.comments_reviewing));
            return;
        }

        // The default of true passed for canComment means an unset value counts as commenting
        // allowed, so setCommentForbidden gets false in that case.
        CommentDetailHelper.StartSettings builder =
                new CommentDetailHelper.StartSettings()
                        .setDocId(settings.getDocId())
                        .setLpConfigFactor(settings.getLpConfigFactor())
                        .setNightNode(SafeUnbox.unbox(isNightMode().getValue()))
                        .setCommentForbidden(!SafeUnbox.unbox(canComment.getValue(), true))
                        .setLordCommentInfoVo(commentInfo)
                        .setCommentId(commentInfo.getCommentId())
                        .setEntry(settings.getEntry())
                        .setDType(settings.getDataType())
                        .setCpId(settings.getCpId())
                        .setCpMode(settings.getCpMode())
                        .setScreenOrientation(settings.getScreenOrientation())
                        .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()))
                        .setCommentType(settings.getCommentType())
                        .setSo(settings.getSo())
                        .setSourceId(settings.getSourceId())
                        .setCpCh(settings.getCpCh())
                        .setPos(settings.getPos());
        // Stored before setValue because LiveData notifies active observers during that call.
        startTime = CommentReadReportManager.getInstance().getCurrentDuration(settings.getDocId());
        commentDetailData.setValue(builder);

    }

    @Override
    protected Constants.ListLayoutStyle getLayoutStyle(
            Resource<List<CommentInfoVo>> result) {
        NetworkStatus resultCode = result.getNetworkStatus();
        List<CommentInfoVo> commentList = result.getData();
        // The no-connection style applies only when the load failed for lack of network and
        // noComment reports the list empty. With comments already loaded, or with any other
        // status, the parent class decides.
        if (resultCode == NetworkStatus.CODE_NO_CONNECTION && noComment(commentList)) {
            return Constants.ListLayoutStyle.NO_CONNECTION;
        } else {
            return super.getLayoutStyle(result);
        }
    }

    /**
     * onCommentDetailPressBack
     *
     * @param result result
     */
    public void onCommentDetailPressBack(CommentDetailHelper.CallbackParams result) {
        // A null flag means the detail page reported no delete decision, so only the general
        // update below runs.
        Boolean deleteable = result.isDelete();
        if (deleteable != null) {
            updateDeleteInfo(result.getCommentId(), deleteable);
        }
        updateCommentInfo(result);
        // Time spent in the detail page. Example: a duration of 20000 now minus 12000 stored at
        // entry gives 8000, in whatever unit getCurrentDuration uses.
        commentDetailReadTime = CommentReadReportManager.getInstance().getCurrentDuration(settings.getDocId()) - startTime;
    }
}
