/*
 * Supplies the item binders for the message list, keyed on MessageInfoVo and bound to the
 * messageInfo variable with message-center layouts. Normal cards get the message card layout, and
 * loading and load-error footers share the load-more layout. The end-of-list footer gets the
 * all-loaded layout, so the three canHandle tests never accept the same item.
 */
package com.huawei.feedskit.comments.viewmodel.binder;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;

/**
 * 消息list Item Binder
 * MessageList item binder.
 */
public class MessageItemBinder {

    /**
     * MessageCardBinder
     */
    public static class MessageCardBinder extends ConditionalDataBinder<MessageInfoVo> {

        public MessageCardBinder() {
            super(BR.messageInfo, R.layout.comments_message_card_layout);
        }

        @Override
        public boolean canHandle(MessageInfoVo messageInfoVo) {
            // Only NORMAL cards match here; a card of any other non-footer type is accepted by no
            // binder in this class.
            return messageInfoVo.getCardType() == Constants.CardType.NORMAL;
        }
    }

    /**
     * ProgressFooterItemBinder
     */
    public static class ProgressFooterItemBinder extends ConditionalDataBinder<MessageInfoVo> {

        public ProgressFooterItemBinder() {
            super(BR.messageInfo, R.layout.comments_message_center_loadmore_recyclerview_item);
        }

        @Override
        public boolean canHandle(MessageInfoVo messageInfoVo) {
            // Both transient footer states, loading and load error, map to this one layout, so
            // switching between them keeps the same item view type.
            return messageInfoVo.getCardType() == Constants.CardType.FOOTER
                    && (messageInfoVo.getFooterType() == FooterType.FOOTER_TYPE_LOADING
                    || messageInfoVo.getFooterType() == FooterType.FOOTER_TYPE_LOAD_ERROR);
        }
    }

    /**
     * AllLoadedFooterItemBinder
     */
    public static class AllLoadedFooterItemBinder extends ConditionalDataBinder<MessageInfoVo> {

        public AllLoadedFooterItemBinder() {
            super(BR.messageInfo, R.layout.comments_message_center_all_loaded_recyclerview_item);

        }

        @Override
        public boolean canHandle(MessageInfoVo messageInfoVo) {
            // Needs both a FOOTER card type and the end footer type; a loading footer is left to
            // ProgressFooterItemBinder.
            return messageInfoVo.getCardType() == Constants.CardType.FOOTER
                    && messageInfoVo.getFooterType() == FooterType.FOOTER_TYPE_COMMENT_END;
        }
    }

}
