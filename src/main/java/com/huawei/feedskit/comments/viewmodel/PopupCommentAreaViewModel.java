package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentDetailConfig;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.data.model.CommentInfo;
import com.huawei.feedskit.comments.data.model.CommentResult;
import com.huawei.feedskit.comments.data.model.ResultCode;
import com.huawei.feedskit.comments.readtime.ReadTimeTracker;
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
    public MutableLiveData<CommentDetailConfig.CommentDetailBuilder> commentDetailData = new MutableLiveData<>();
    /**
     * Read-time baseline, taken when a detail page opens and subtracted in
     * onCommentDetailPressBack.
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
    public void enterCommentDetailPage(CommentInfo commentInfo) {
        // A null comment is logged and ignored. A comment still under review only shows a toast
        // and opens no detail page.
        if (commentInfo == null) {
            Logger.w(TAG, "enterCommentDetailPage, null commentInfo");
            return;
        }

        if (commentInfo.isReviewing()) {
            ToastUtils.toastShortMsg(getApplication(),
                    ResUtils.getString(getApplication(),
                            R.string.comments_reviewing));
            return;
        }

        // Captures the current settings, night mode, comment permission and font scale for the
        // detail page.
        CommentDetailConfig.CommentDetailBuilder builder =
                new CommentDetailConfig.CommentDetailBuilder()
                        .setDocId(settings.getDocId())
                        .setLpConfigFactor(settings.getLpConfigFactor())
                        .setNightMode(SafeUnbox.unbox(isNightMode().getValue()))
                        .setCommentDisabled(!SafeUnbox.unbox(canComment.getValue(), true))
                        .setCommentInfo(commentInfo)
                        .setCommentId(commentInfo.getCommentId())
                        .setReplyCount(commentInfo.getReplyCount())
                        .setEntry(settings.getEntry())
                        .setDataType(settings.getDataType())
                        .setCpId(settings.getCpId())
                        .setCpMode(settings.getCpMode())
                        .setScreenOrientation(settings.getScreenOrientation())
                        .setCreateTime(commentInfo.getCreateTime())
                        .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()))
                        .setCommentType(settings.getCommentType())
                        .setSo(settings.getSo())
                        .setSourceId(settings.getSourceId())
                        .setCpCh(settings.getCpCh())
                        .setPos(settings.getPos());
        // The baseline is taken before publishing, so the detail visit's read time is counted from
        // it.
        startTime = ReadTimeTracker.getInstance().getReadTime(settings.getDocId());
        // LiveData.setValue must be called on the main thread.
        commentDetailData.setValue(builder);

    }

    @Override
    protected Constants.ListLayoutStyle getLayoutStyle(
            CommentResult<List<CommentInfo>> result) {
        // result must not be null. NO_CONNECTION applies only when offline and noComment holds for
        // the list; offline with comments falls back to the parent's style.
        ResultCode resultCode = result.getResultCode();
        List<CommentInfo> commentList = result.getData();
        if (resultCode == ResultCode.CODE_NO_CONNECTION && noComment(commentList)) {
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
    public void onCommentDetailPressBack(CommentDetailConfig.CommentDetailResult result) {
        // A null deletable leaves the delete state untouched, while updateCommentInfo always runs.
        Boolean deleteable = result.getDeletable();
        if (deleteable != null) {
            updateDeleteInfo(result.getCommentInfo(), deleteable);
        }
        updateCommentInfo(result);
        // Read time of the detail visit: a baseline of 12000 and 15000 on back gives 3000. If no
        // detail page was entered, startTime is still 0 and the whole read time is used.
        commentDetailReadTime = ReadTimeTracker.getInstance().getReadTime(settings.getDocId()) - startTime;
    }
}
