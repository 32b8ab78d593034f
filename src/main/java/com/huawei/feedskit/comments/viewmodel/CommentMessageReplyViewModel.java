/*
 * A reply-area view model for the message-reply view. It can pin one reply at the top of the
 * shared comment cache, followed by an "all replies" header card. It also swaps in a binder set
 * that can render that header and marks detail cards as message replies. The pinned reply is kept
 * in topCommentInfoVo, so updateComplaintMenu only has an effect after addToTop has stored one.
 * noComment treats a list holding just the header and a footer as empty before falling back to the
 * parent's rule.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.binder.CommentItemBinder;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class CommentMessageReplyViewModel extends CommentReplyAreaViewModel {
    private static final String TAG = "CommentMessageReplyViewModel";
    /**
     * Size of a message-reply list that holds only its fixed cards, the all-replies header and the
     * footer, with no real replies.
     */
    private static final int MESSAGE_REPLY_CONST_ITEMS = 2;

    /**
     * Set only by addToTop when it gets a reply with a non-empty reply id; it stays null
     * otherwise, which makes updateComplaintMenu a no-op.
     */
    @Nullable
    private CommentInfoVo topCommentInfoVo;

    public CommentMessageReplyViewModel(@NonNull Application application,
                                        @NonNull UiChangeViewModel uiChangeViewModel,
                                        @NonNull Comments.CommentSettings settings,
                                        @Nullable Comment.DataChangedListener dataChangedListener) {
        super(application, uiChangeViewModel, settings, dataChangedListener);
    }

    /**
     * With null input, only the header card is inserted. With a non-null input whose reply id is
     * null or empty, the method returns early and neither card is inserted.
     */
    public void addToTop(@Nullable CommentInfoVo commentInfoVo) {
        if (commentInfoVo != null) {
            String replyId = commentInfoVo.getReplyId();
            if (replyId == null || StringUtils.isEmpty(replyId)) {
                return;
            }
            // The source is wrapped in a new REPLY_CARD item keyed by its reply id, and that
            // wrapper is what goes into the cache and is later edited by updateComplaintMenu.
            topCommentInfoVo = new CommentInfoVo(replyId, Constants.CardType.REPLY_CARD, commentInfoVo);
            Logger.i(TAG, "insert topCommentInfoVo");
            commentInfoCache.insert(topCommentInfoVo);
            // "1" is one of the two types the parent's increaseTotalComments counts, so pinning a
            // reply raises the cached total by one.
            increaseTotalComments("1");
        }

        // The header card uses its own enum name as its id and is inserted after the pinned reply.
        CommentInfoVo allReplyCardInfoVo = new CommentInfoVo(Constants.CardType.ALL_REPLY_CARD.name())
                .setCardType(Constants.CardType.ALL_REPLY_CARD);
        commentInfoCache.insert(allReplyCardInfoVo);
    }

    @Override
    public ItemBinder<CommentInfoVo> commentCardItemViewBinder() {
        // Same binders as the parent plus CommentAllReplyCardBinder for the header card, with
        // isMessageReply set to true on detail cards.
        return new CompositeItemBinder<>(new CommentItemBinder.CommentDetailCardBinder()
                .bindExtra(BR.viewModel, this)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel)
                .bindExtra(BR.isMessageReply, true)
                .bindExtra(BR.isSupportExpand, true),

                new CommentItemBinder.ProgressFooterItemBinder()
                        .bindExtra(BR.viewModel, this)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),

                new CommentItemBinder.AllLoadedFooterItemBinder(R.layout.comments_replies_all_loaded_recyclerview_item)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),

                new CommentItemBinder.CommentAllReplyCardBinder()
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel)
        );
    }

    @Override
    public boolean noComment(@Nullable List<CommentInfoVo> list) {
        // Example: the list [ALL_REPLY_CARD, FOOTER] counts as empty. [REPLY_CARD, FOOTER] is also
        // size 2 but yields false here without consulting the parent rule. Any other size goes to
        // the parent.
        if (list != null && list.size() == MESSAGE_REPLY_CONST_ITEMS) {
            boolean isNoComment = Constants.CardType.ALL_REPLY_CARD.equals(list.get(0).getCardType())
                    && Constants.CardType.FOOTER.equals(list.get(1).getCardType());
            Logger.i(TAG, "Message reply list, noComment = " + isNoComment);
            return isNoComment;
        } else {
            return super.noComment(list);
        }
    }

    public void updateComplaintMenu(@Nullable String complaintMenu) {
        if (topCommentInfoVo != null) {
            topCommentInfoVo.setComplaintMenu(complaintMenu);
        }
    }
}
