/*
 * Appends a footer card to the end of a comment or message list; the footer shows loading, load
 * error or end of comments. One path starts from a CommentInfoCache snapshot and the load state;
 * the other extends a caller's list based on the last item of a Resource. Each public variant
 * forwards to one of two generic apply methods and passes a FooterCreator lambda that builds an
 * item of the right type with card type FOOTER. The comment-list variants may first delete an
 * all-reply card at the tail of the cache.
 */
package com.huawei.feedskit.comments.repository.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.CommentVo;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

/**
 * comment footer strategy.
 *
 */
public class FooterStrategy {
    /**
     * Any status other than LOADING maps to the load-error footer; the cache path only calls this
     * for non-SUCCESS statuses.
     */
    private FooterType getFootType(Status status) {
        return status == Status.LOADING
                ? FooterType.FOOTER_TYPE_LOADING : FooterType.FOOTER_TYPE_LOAD_ERROR;
    }

    /**
     * Acts only when the last cached item is an ALL_REPLY_CARD; a null cache does nothing, and a
     * null or empty list is left alone while the cache entry is still deleted.
     */
    private void removeAllReplyCard(@Nullable List<CommentInfoVo> list, @Nullable
            CommentInfoCache<CommentInfoVo> apply) {
        if (apply == null) {
            return;
        }
        List<CommentInfoVo> commentInfoVos = apply.queryAll();
        if (commentInfoVos.size() > 0) {
            if (commentInfoVos.get(commentInfoVos.size() - 1).getCardType()
                    == Constants.CardType.ALL_REPLY_CARD) {
                apply.delete(Constants.CardType.ALL_REPLY_CARD.name());
                if (list != null && !ListUtil.isEmpty(list)) {
                    // This is remove(int), so it removes by index, and that index comes from the
                    // cache size: with 5 cached items, element 4 of list is removed.
                    list.remove(commentInfoVos.size() - 1);
                }
            }
        }
    }

    /**
     * apply footer strategy.
     *
     * @param commentInfoCache commentInfoCache
     * @param isLoadEnd        isLoadEnd
     * @param footerStatus     footerStatus
     * @return List<CommentInfoVo> list
     */
    public List<CommentInfoVo> apply(@NonNull CommentInfoCache<CommentInfoVo> commentInfoCache,
            boolean isLoadEnd, Status footerStatus) {
        // The trailing all-reply card is dropped only on SUCCESS; while loading or after an error
        // it stays in the cache.
        if (footerStatus == Status.SUCCESS) {
            removeAllReplyCard(null, commentInfoCache);
        }
        return apply(commentInfoCache, isLoadEnd, footerStatus,
                s -> new CommentInfoVo(s).setCardType(Constants.CardType.FOOTER));
    }

    /**
     * apply footer strategy.
     *
     * @param cache        cache
     * @param isLoadEnd    isLoadEnd
     * @param footerStatus footerStatus
     * @return List<MessageInfoVo> list
     */
    public List<MessageInfoVo> applyToMessageInfoCache(@NonNull CommentInfoCache<MessageInfoVo> cache,
            boolean isLoadEnd, Status footerStatus) {
        // Message caches get the footer only; no all-reply card is removed for them.
        return apply(cache, isLoadEnd, footerStatus,
                s -> new MessageInfoVo(s).setCardType(Constants.CardType.FOOTER));
    }

    /**
     * apply comment strategy.
     *
     * @param infoVoList MessageInfoVo list
     * @param resource   resource
     * @return List<MessageInfoVo> list
     */
    @Nullable
    public List<MessageInfoVo> applyToMessageInfoCache(@Nullable List<MessageInfoVo> infoVoList,
            Resource<List<MessageInfoVo>> resource) {
        return apply(infoVoList, resource, s -> new MessageInfoVo(s).setCardType(
                Constants.CardType.FOOTER));
    }

    @Nullable
    public List<CommentInfoVo> apply(@Nullable List<CommentInfoVo> insertPoint,
            Resource<List<CommentInfoVo>> resource,
            @Nullable CommentInfoCache<CommentInfoVo> apply) {
        // The deletion runs first, so the footer is appended after the list has lost its trailing
        // all-reply card.
        removeAllReplyCard(insertPoint, apply);
        return apply(insertPoint, resource);
    }

    @Nullable
    public List<CommentInfoVo> apply(@Nullable List<CommentInfoVo> insertPoint,
            Resource<List<CommentInfoVo>> resource) {
        return apply(insertPoint, resource, s ->
                new CommentInfoVo(s).setCardType(Constants.CardType.FOOTER));
    }

    /**
     * apply comment strategy.
     *
     * @param insertPoint insertPoint
     * @param resource    resource
     * @param creator     creator
     * @param <T>         <T>
     * @return List<T> list
     */
    @Nullable
    public <T extends CommentVo> List<T> apply(@Nullable List<T> insertPoint,
            Resource<List<T>> resource, FooterCreator<T> creator) {
        // A null or empty insertPoint comes back untouched, so an empty page never gets a footer;
        // a null resource also adds nothing.
        if (resource == null || insertPoint == null || ListUtil.isEmpty(insertPoint)) {
            return insertPoint;
        }
        List<T> data = resource.getData();
        // If the resource's last item is already a footer, that same object is reused; data ending
        // in a normal item adds nothing; null or empty data means no more pages, so a comment-end
        // footer is created.
        if (data != null && !ListUtil.isEmpty(data)) {
            T commentInfoVo = data.get(data.size() - 1);
            if (Constants.CardType.FOOTER == commentInfoVo.getCardType()) {
                insertPoint.add(commentInfoVo);
            }
        } else {
            insertPoint.add(creator.create(FooterType.FOOTER_TYPE_COMMENT_END));
        }
        return insertPoint;
    }

    private <T extends CommentVo> List<T> apply(@NonNull CommentInfoCache<T> commentInfoCache,
            boolean isLoadEnd, Status footerStatus, @NonNull FooterCreator<T> creator) {
        // The footer is added only to the returned list; no insert call is made on the cache.
        List<T> resultList = commentInfoCache.queryAll();
        // When loading has ended, an empty list gets no footer and a non-empty one gets a
        // comment-end footer, whatever the status.
        if (isLoadEnd) {
            if (ListUtil.isEmpty(resultList)) {
                return resultList;
            }
            resultList.add(creator.create(FooterType.FOOTER_TYPE_COMMENT_END));
        } else if (!ListUtil.isEmpty(resultList) && footerStatus != Status.SUCCESS) {
            resultList.add(creator.create(getFootType(footerStatus)));
        }
        return resultList;
    }

    /**
     * Builds the footer item of the list's own element type, so one routine serves both
     * CommentInfoVo and MessageInfoVo lists.
     */
    interface FooterCreator<T> {
        T create(FooterType footerType);
    }
}
