/*
 * Groups the item binders for the comment list. Each nested ConditionalDataBinder pairs one layout
 * with a canHandle test on a CommentInfoVo's card type, and footer items are further split by
 * footer type. The tests are disjoint, so at most one binder here accepts any given item. Ad,
 * normal, all-reply and reply cards each get their own layout. A footer that is loading or failed
 * to load gets the progress layout, and a footer marking the end of the comments gets the
 * all-loaded layout.
 */
package com.huawei.feedskit.comments.viewmodel.binder;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;

/**
 * 二级评论列表流ItemBinder
 * CommentList item binder.
 */
public class CommentItemBinder {

    /**
     * AdCardBinder, 广告二级评论ItemBinder
     */
    public static class AdCardBinder extends ConditionalDataBinder<CommentInfoVo> {
        public AdCardBinder() {
            super(BR.commentInfo, R.layout.comments_ad_card_layout);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            // Only items whose card type is AD_CARD go to this layout. The other card binders test
            // NORMAL, ALL_REPLY_CARD and REPLY_CARD, so none of them overlaps with it.
            return commentInfoVo.getCardType() == Constants.CardType.AD_CARD;
        }
    }

    /**
     * CommentCardBinder, 普通评论卡片
     */
    public static class CommentCardBinder extends ConditionalDataBinder<CommentInfoVo> {
        public CommentCardBinder() {
            super(BR.commentInfo, R.layout.comments_comment_card_layout);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            return commentInfoVo.getCardType() == Constants.CardType.NORMAL;
        }
    }

    /**
     * CommentAllReplyCardBinder, 全部回复
     */
    public static class CommentAllReplyCardBinder extends ConditionalDataBinder<CommentInfoVo> {
        public CommentAllReplyCardBinder() {
            // Unlike every other binder in this class, only a layout is passed here and no BR
            // variable id is given.
            super(R.layout.comments_comment_message_area_header);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            return commentInfoVo.getCardType() == Constants.CardType.ALL_REPLY_CARD;
        }
    }

    /**
     * CommentDetailCardBinder, 回复卡片
     */
    public static class CommentDetailCardBinder extends ConditionalDataBinder<CommentInfoVo> {
        public CommentDetailCardBinder() {
            super(BR.commentInfo, R.layout.comments_comment_detail_card_layout);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            return commentInfoVo.getCardType() == Constants.CardType.REPLY_CARD;
        }
    }

    /**
     * <p>正在加载数据item</p>
     * ItemBinder for "Loading" Item when pulling up to load more comments.
     */
    public static class ProgressFooterItemBinder extends ConditionalDataBinder<CommentInfoVo> {

        public ProgressFooterItemBinder() {
            super(BR.commentInfo, R.layout.comments_news_loadmore_recyclerview_item);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            // A footer in either the loading or the load-error state shares this one layout. For
            // example, an item with card type FOOTER and footer type FOOTER_TYPE_LOAD_ERROR
            // passes, while FOOTER_TYPE_COMMENT_END is left to AllLoadedFooterItemBinder.
            return commentInfoVo.getCardType() == Constants.CardType.FOOTER
                    && (commentInfoVo.getFooterType() == FooterType.FOOTER_TYPE_LOADING
                    || commentInfoVo.getFooterType() == FooterType.FOOTER_TYPE_LOAD_ERROR);
        }
    }

    /**
     * <p>列表所有数据加载完毕展示item</p>
     * ItemBinder for "All loaded" Item after pulling up and no more comment to load in comment list.
     */
    public static class AllLoadedFooterItemBinder extends ConditionalDataBinder<CommentInfoVo> {

        public AllLoadedFooterItemBinder() {
            super(BR.commentInfo, R.layout.comments_news_all_loaded_recyclerview_item);
        }

        /**
         * Lets a caller supply another end-of-list layout while keeping the same commentInfo
         * variable and the same canHandle test.
         */
        public AllLoadedFooterItemBinder(int layout) {
            super(BR.commentInfo, layout);
        }

        @Override
        public boolean canHandle(CommentInfoVo commentInfoVo) {
            // Matches only the end-of-comments footer, so it never competes with
            // ProgressFooterItemBinder for the same item.
            return commentInfoVo.getCardType() == Constants.CardType.FOOTER
                    && commentInfoVo.getFooterType() == FooterType.FOOTER_TYPE_COMMENT_END;
        }
    }

}
