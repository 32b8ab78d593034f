/*
 * Builds one row of a negative-feedback menu. The three constructors make a reason row with reason
 * text, code and remove action, an icon row, and a parent row that opens a child page. Each
 * inflates the pad or phone row layout and binds a click callback that receives this item. It
 * hides the right arrow unless the row is a parent and hides the left icon when there is none. It
 * sets the title and switches to a second title view when the row is wider than the limit. Getters
 * return the row's view and data to the code that builds the pages.
 */
package com.huawei.feedskit.negativefeedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * NegativeFeedback Item.
 */
public class NegativeFeedbackItem {
    @Nullable
    private String text;

    @Nullable
    private String reason;

    @Nullable
    private String reasonCode;

    private int removeAction;

    @Nullable
    private NegativeFeedbackPage childPage;

    /**
     * Must be set before initItemView, which reads it to decide whether the right arrow is hidden.
     */
    private boolean isParentItem = false;

    private static final int ITEM_CLICK_TYPE_CLOSE = 1;

    private static final int ITEM_CLICK_TYPE_CHILD = 2;

    @NonNull
    private Activity context;

    @Nullable
    private View itemView;

    /**
     * 构造方法.
     *
     * @param context            : Activity
     * @param text               : 显示内容文字
     * @param reason             : 原因
     * @param reasonCode         : 原因编码
     * @param removeAction       : 移出的行为
     * @param hasIcon            标记该item是否有Icon
     * @param closeFeedbackEvent : Action
     */
    public NegativeFeedbackItem(@NonNull Activity context, @Nullable String text,
                                @Nullable String reason, @Nullable String reasonCode,
                                int removeAction, boolean hasIcon,
                                @Nullable Action1<NegativeFeedbackItem> closeFeedbackEvent) {
        this.context = context;
        this.text = text;
        this.reason = reason;
        this.reasonCode = reasonCode;
        this.removeAction = removeAction;
        // The callback later receives this item, so a handler can read the reason, code and remove
        // action through the getters.
        initItemView(hasIcon, closeFeedbackEvent);
    }

    /**
     * 带图标的构造方法.
     *
     * @param context            : Activity
     * @param text               : 显示内容文字
     * @param closeFeedbackEvent : ctn参数
     * @param iconId             icon
     */
    public NegativeFeedbackItem(@NonNull Activity context, @Nullable String text,
                                @Nullable Action1<NegativeFeedbackItem> closeFeedbackEvent, int iconId) {
        // Leaves reason and reasonCode null and removeAction 0. updateLeftIcon has to come after
        // initItemView because it returns when itemView is still null.
        this.context = context;
        this.text = text;
        initItemView(true, closeFeedbackEvent);
        this.updateLeftIcon(iconId);
    }

    /**
     * 子页面条目构造.
     *
     * @param context    ： Activity
     * @param childPage  ：跳转子页面
     * @param text       ：显示文字
     * @param hasIcon    标记该item是否有Icon
     * @param clickEvent ：ctn参数
     */
    public NegativeFeedbackItem(@NonNull Activity context, @Nullable NegativeFeedbackPage childPage,
                                @Nullable String text, boolean hasIcon, @Nullable Action1<NegativeFeedbackItem> clickEvent) {
        // isParentItem is set before initItemView so the right arrow stays visible for parent
        // rows.
        this.context = context;
        this.text = text;
        this.childPage = childPage;
        this.isParentItem = true;
        initItemView(hasIcon, clickEvent);
    }

    private void initItemView(boolean hasIcon, @Nullable Action1<NegativeFeedbackItem> clickEvent) {
        // The pad check picks the layout, the side padding (4dp or 24dp) and the width limit for
        // wrapping.
        boolean isNewsFeedPad = NewsFeedDeviceUtils.isNewsFeedPadFacade(context);
        if (isNewsFeedPad) {
            itemView = LayoutInflater.from(context).inflate(R.layout.feedskit_negative_feedback_content_item_pad, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.feedskit_negative_feedback_content_item, null);
        }

        if (itemView == null) {
            return;
        }
        // The callback is bound before the child views are adjusted, and a null callback clears
        // the row's click listener.
        setOnNoRepeatClickListener(itemView, clickEvent);
        if (!isParentItem) {
            View rightIcon = itemView.findViewById(R.id.negative_feedback_content_item_arrow_right);
            ViewUtils.setViewVisibility(rightIcon, View.GONE);
        }
        if (!hasIcon) {
            View icon = itemView.findViewById(R.id.negative_feedback_content_item_icon_left);
            ViewUtils.setViewVisibility(icon, View.GONE);
        }

        TextView titleView = itemView.findViewById(R.id.negative_feedback_content_item_title);
        ViewUtils.setText(titleView, text);
        int padding = DensityUtil.dp2px(isNewsFeedPad ? 4 : 24);
        itemView.setPadding(padding, itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
        // On phone the limit is the screen width. On pad it is replaced below by the popup-menu
        // maximum width.
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Measuring with UNSPECIFIED gives the row's natural width with its padding, which is
        // compared with the limit.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (isNewsFeedPad) {
            // pad上以弹出菜单的最大宽度为换行界限
            int contentMaxWidth = ViewUtils.getPopupMenuMaxWidth(context);
            maxWidth = contentMaxWidth;
        }
        TextView titleView2 = itemView.findViewById(R.id.negative_feedback_content_item_title_2);
        // Example: on a 1080px phone screen, a row measuring 1200 shows the text in title_2 and
        // hides the first title. A layout without title_2 keeps the first title.
        if (titleView2 != null && itemView.getMeasuredWidth() > maxWidth) {
            ViewUtils.setText(titleView2, text);
            ViewUtils.setViewVisibility(titleView2, View.VISIBLE);
            ViewUtils.setViewVisibility(titleView, View.GONE);
        }
    }

    /**
     * A null callback clears any listener. Otherwise the click goes through
     * OnNoRepeatClickListener and passes this item to the callback.
     */
    private void setOnNoRepeatClickListener(@NonNull View view, @Nullable final Action1<NegativeFeedbackItem> clickEvent) {
        if (clickEvent == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    clickEvent.call(NegativeFeedbackItem.this);
                }
            });
        }
    }

    private void updateLeftIcon(int id) {
        if (itemView == null) {
            return;
        }
        View leftIcon = itemView.findViewById(R.id.negative_feedback_content_item_icon_left);
        // On pad with an ImageView the drawable is set directly. In every other case the id goes
        // through SkinManager.
        if (NewsFeedDeviceUtils.isNewsFeedPadFacade(context) && (leftIcon instanceof ImageView)) {
            ((ImageView) leftIcon).setImageDrawable(ResUtils.getDrawable(context, id));
        } else {
            SkinManager.setImageResource(leftIcon, id);
        }
    }

    @Nullable
    public NegativeFeedbackPage getChildPage() {
        return childPage;
    }

    @Nullable
    public View getItemView() {
        return itemView;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * 0 for rows built with the icon or child-page constructors, which never set it.
     */
    public int getRemoveAction() {
        return removeAction;
    }
}
