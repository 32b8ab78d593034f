package com.huawei.hicloud.sharebase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The base share manager.
 */
public abstract class BaseShareManager {
    private static final String TAG = "BaseShareManager";

    private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";

    protected static final String IMAGE_TYPE = "image/*";

    protected static final String TEXT_TYPE = "text/plain";

    /**
     * Context used for sharing.
     */
    @Nullable
    public Context mContext;

    /**
     * Share data of text item which is added without application.
     *
     * @param context context
     * @param shareEntity entity containing all share data.
     * @param shareCallBack share callback.
     * @return share view.
     */
    @Nullable
    public abstract View share(Context context, ShareEntity shareEntity, ShareEntity.ShareCallBack shareCallBack);

    /**
     * Initiate scrollview and get view id of all items.
     *
     * @param startView the first view.
     * @param shareEntity the entity of share.
     * @return view array inflated.
     */
    @NonNull
    public abstract View[] initShareView(View startView, ShareEntity shareEntity);

    @Nullable
    View getBorderView() {
        // mContext is set by a subclass's share(). If this runs before that, it returns null.
        if (mContext == null) {
            Logger.e(TAG, "getBorderView, mContext is null");
            return null;
        }
        View borderView = new View(mContext);
        // The width comes from a dimension resource and the height is 1 pixel, which makes a thin
        // horizontal line.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_l), 1);
        borderView.setLayoutParams(layoutParams);
        return borderView;
    }

    /**
     * Get the TextView children of the layout.
     */
    @NonNull
    public View[] getChildTextView(LinearLayout linearLayout) {
        // Only direct TextView children are returned, in layout order, and nested views are not
        // searched. An empty layout logs and returns an empty array, never null.
        int childCount = linearLayout.getChildCount();
        List<View> list = new ArrayList<>();
        if (childCount <= 0) {
            Logger.e(TAG, "share browser layout is empty");
            return new View[0];
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                list.add(childAt);
            }
        }
        return list.toArray(new View[list.size()]);
    }

    /**
     * An empty title falls back to the URL's host. If the URL is null, malformed or has no host,
     * the raw shareUrl is returned as it is, which may be null.
     */
    protected String getTitle(String shareTitle, String shareUrl) {
        if (!StringUtils.isEmpty(shareTitle)) {
            return shareTitle;
        }
        Logger.i(TAG, "Title is null, get title from url.");
        String host = "";
        try {
            URL url = new URL(shareUrl);
            host = url.getHost();
        } catch (MalformedURLException e) {
            Logger.e(TAG, "getHost error.");
        }
        return !StringUtils.isEmpty(host) ? host : shareUrl;
    }
}
