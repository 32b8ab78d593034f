/*
 * Backs the webview long-press popup list: each ContextMenuItem becomes an inflated row that shows
 * the item's title and uses its action code as the row id. getMaxWidth and getTotalHeight measure
 * freshly inflated rows so the caller can size the popup window. A click on a row passes the
 * action code and the item's extras to the optional listener, along with the stored WebView, and
 * then dismisses the shared PopupWindow.
 */
package com.huawei.feedskit.detailpage.contextmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.detailpage.R;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

/**
 * customs list adapter for popup window in webview.
 *
 */
public class ContextMenuAdapter extends BaseAdapter {
    /**
     * Null until setWebView is called, and passed unchanged on a click, so the listener can
     * receive null.
     */
    @Nullable
    private WebView mWebView;
    private Context mContext;
    private List<ContextMenuItem> mData;
    private PopupWindow mPopupWindow;
    @Nullable
    private OnItemSelectListener mItemSelectListener;

    public ContextMenuAdapter(Context context, List<ContextMenuItem> mData, PopupWindow popupWindow) {
        mContext = context;
        this.mData = mData;
        mPopupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are ActionCode values, not positions.
        return mData.get(i).getActionCode();
    }

    /**
     * to get the popup window's maxWidth by each item.
     *
     * @return item max width
     */
    public int getMaxWidth() {
        // Starts from the default minimum width, so an empty list returns that dimension without
        // clamping. Each row is measured unconstrained (a spec of 0 means UNSPECIFIED), the widest
        // row wins, and the result is capped at the display width.
        int maxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.feedskit_context_menu_item_default_min_width);
        int size = getCount();
        for (int i = 0; i < size; i++) {
            View view = getView(i, null, null);
            view.measure(0, 0);
            if (maxWidth < view.getMeasuredWidth()) {
                maxWidth = view.getMeasuredWidth();
            }
            maxWidth = Math.min(ScreenUtils.getDisplaySize(view.getContext()).x, maxWidth);
        }
        return maxWidth;
    }

    /**
     * to get the popup window's height by every item in this adapter.
     *
     * @param root root viewGroup
     * @return popup window's height
     */
    public int getTotalHeight(ViewGroup root) {
        int totalHeight = 0;
        int size = getCount();
        for (int i = 0; i < size; i++) {
            // Each row is inflated fresh and measured unconstrained, and the heights are summed;
            // an empty list gives 0, and three rows of 48 px give 144.
            View view = getView(i, null, root);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        return totalHeight;
    }

    @Override
    public View getView(int i, @Nullable View view, @Nullable ViewGroup root) {
        ViewHolderItem viewHolderItem;

        // A recycled view carries its holder in its tag, so only new views are inflated and
        // searched for the text view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.feedskit_contextmenu_popup_list_item, null);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.tvItem = (TextView) view.findViewById(R.id.tv_longpress);
            view.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) view.getTag();
        }

        final ContextMenuItem item = mData.get(i);
        final TextView tv = viewHolderItem.tvItem;

        // Without a text view, the row is returned with no title and no click handler.
        if (tv == null) {
            return view;
        }
        tv.setText(item.getTitle());
        tv.setOnClickListener(v -> {
            if (mItemSelectListener != null) {
                mItemSelectListener.onItemSelected(mWebView, mContext, item.getActionCode(),
                    null, item.getExtra(), item.getExtraByteArray());
            }
            // The popup is dismissed whether or not a listener is set.
            mPopupWindow.dismiss();
        });
        return view;
    }

    public void setItemSelectListener(@Nullable OnItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }

    private static class ViewHolderItem {
        @Nullable
        TextView tvItem;
    }
}
