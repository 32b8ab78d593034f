/*
 * Loads one page of comments for a document and merges it into a shared comment cache. The
 * constructor builds the request from the document id, the cursor currently held by the cache and
 * the ad tracking flag, then starts loading. processResponse bumps the cache's refresh count,
 * converts the response with a transformer tied to that count, copies the end flag and totals into
 * both this object and the cache, and stamps each comment's record with the caller's position
 * values. saveCallResult inserts the page with its next cursor and returns the whole cache through
 * the footer strategy.
 */
package com.huawei.feedskit.comments.repository.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.network.transformers.QueryCommentListTransformer;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.comments.repository.vo.ServerResponseInfo;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.data.model.CommentListInfo;
import com.huawei.feedskit.data.model.CommentListResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Query comment list.
 */
public class QueryCommentList extends BaseNetworkBoundResource<CommentListResponse, List<CommentInfoVo>> {
    private static final String TAG = "QueryCommentList";

    private final CommentInfoCache<CommentInfoVo> commentInfoCache;

    private CommentListInfo commentListInfo = new CommentListInfo();

    /**
     * Cursor for the page after this one, taken from the response. It is null until a response has
     * been processed.
     */
    @Nullable
    private String nextCursor;

    private String docId;

    /**
     * Whether the server reports no further pages. getAllData reads it when choosing the footer.
     */
    private boolean isEnd;

    private int totalComments;

    private int independentSum;

    private int pageNumber;

    @Nullable
    Action1<AdSeekData> adFilterAction;

    public QueryCommentList(@NonNull Context context, @NonNull CommentInfoCache<CommentInfoVo> commentInfoCache,
            @NonNull String docId, @Nullable String lpConfigFactor, int independentSum, int pageNumber,
            @Nullable Action1<AdSeekData> adFilterAction) {
        super(context);
        Logger.i(TAG, "QueryCommentList independentSum " + independentSum + ", pageNumber " + pageNumber);
        this.commentInfoCache = commentInfoCache;
        this.adFilterAction = adFilterAction;
        this.docId = docId;
        this.independentSum = independentSum;
        this.pageNumber = pageNumber;
        commentListInfo.setDocId(docId);
        // The cursor comes from the cache, so the page requested depends on what earlier loads
        // left there.
        commentListInfo.setStrCursor(commentInfoCache.getCursor());
        commentListInfo.setLpConfigFactor(lpConfigFactor);
        commentListInfo.setAdTrackFlag(Comments.instance().getAdTrackFlag());
        this.loadResource();
    }

    @Nullable
    private List<CommentInfoVo> formatCommentList(@Nullable List<CommentInfoVo> commentInfoVos,
            @Nullable List<CommentInfoVo> originList) {
        List<CommentInfoVo> newList = new ArrayList<>();
        // A null or empty list is returned as is, so a null input stays null rather than becoming
        // an empty list.
        if (commentInfoVos == null || ListUtil.isEmpty(commentInfoVos)) {
            Logger.w(TAG, "newList is empty.");
            return commentInfoVos;
        }
        for (CommentInfoVo commentInfoVo : commentInfoVos) {
            if (commentInfoVo == null) {
                Logger.w(TAG, "Comment is null, continue.");
                continue;
            }
            // A comment already in the cache is only logged; it is still added to the result.
            if (commentInfoCache.contains(commentInfoVo.getCommentId())) {
                Logger.w(TAG, "Comment id duplicate.");
            }
            InfoFlowRecord infoFlowRecord = commentInfoVo.getInfoFlowRecord();
            if (infoFlowRecord != null) {
                // Every comment that carries an InfoFlowRecord gets the same independentSum and
                // pageNumber given to the constructor.
                infoFlowRecord.setIndependentSum(independentSum);
                infoFlowRecord.setPageNumber(pageNumber);
            }
            newList.add(commentInfoVo);
        }
        Logger.i(TAG, "response: isEnd:" + this.isEnd + " ,nextCursor:" + nextCursor + " ,totalComments:"
                + totalComments + " ,responseSize:" + commentInfoVos.size() + " ,resultSize:" + newList.size());
        return newList;
    }

    @NonNull
    @Override
    protected Promise<HttpResponse<CommentListResponse>> createCall() {
        return getDataProvider().queryCommentList(commentListInfo);
    }

    @Override
    protected int processErrorResponse(int httpCode, @Nullable ErrorResponse errorResponse) {
        int serverCode = super.processErrorResponse(httpCode, errorResponse, TAG);
        // The resolved server code is recorded in the cache next to the HTTP code.
        commentInfoCache.updateGlobalErrorStatus(httpCode, serverCode);
        return serverCode;
    }

    @Override
    protected List<CommentInfoVo> getAllData(Status status) {
        return new FooterStrategy().apply(commentInfoCache, isEnd, status);
    }

    @Nullable
    @Override
    protected List<CommentInfoVo> processResponse(@NonNull Context context,
            @Nullable CommentListResponse itemResponse) {
        Logger.i(TAG, "processResponse independentSum " + independentSum + ", pageNumber " + pageNumber);
        // A null response yields an empty list and leaves the refresh count, end flag and totals
        // untouched.
        if (itemResponse == null) {
            Logger.w(TAG, "response is null.");
            return new ArrayList<>();
        }
        // The count is raised before the transformer is built, so the transformer receives the new
        // value. For example, a cache at 2 produces a transformer given 3.
        commentInfoCache.setRefreshNum(commentInfoCache.getRefreshNum() + 1);
        Logger.i(TAG, "processResponse getRefreshNum: " + commentInfoCache.getRefreshNum());
        QueryCommentListTransformer transformer =
            new QueryCommentListTransformer(commentInfoCache.getRefreshNum());
        ServerResponseInfo responseInfo = transformer.trans(context, itemResponse, docId, adFilterAction);
        isEnd = responseInfo.isEnd();
        commentInfoCache.setEnd(isEnd);
        nextCursor = responseInfo.getNextCursor();
        totalComments = responseInfo.getTotalComments();
        // The same total is written as both the first and the current total.
        commentInfoCache.setFirstTotalComments(totalComments);
        commentInfoCache.setTotalComments(totalComments);
        commentInfoCache.updateGlobalErrorStatusSuccess();
        return formatCommentList(responseInfo.getCommentInfoVos(), commentInfoCache.queryAll());
    }

    @Override
    protected List<CommentInfoVo> saveCallResult(@Nullable List<CommentInfoVo> item) {
        // The next cursor is handed to the cache along with the new items. The return is the full
        // cache as shaped by the footer strategy, not only this page.
        commentInfoCache.insert(item, nextCursor);
        return getAllData(Status.SUCCESS);
    }
}
