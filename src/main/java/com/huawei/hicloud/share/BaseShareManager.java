/*
 * Shared base for share managers. Subclasses build the share views and perform the share. This
 * class supplies a fallback title taken from a URL, the TextView children of a layout and a thin
 * spacer view sized from a dimension resource. mContext must be set before getBorderView is
 * called.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareManager {

	protected static final String TEXT_TYPE = "text/plain";

	protected static final String IMAGE_TYPE = "image/*";

	private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";

	private static final String TAG = "BaseShareManager";

	Context mContext;

	/**
	 * 根据传入的后台配置的title与url, 获取分享的title.
	 * <p>
	 * 
	 * @param title 分享的title
	 * @param url 分享的url
	 * @return title不为空时返回title，否则返回从url中解析出的host，解析失败时返回url.
	 */
	protected String getTitle(String title, String url) {

		if (!StringUtils.isEmpty(title)) {
			return title;
		}
		Logger.i(TAG, "Title is null, get title from url.");
		String host = null;
		try {
			URL urls = new URL(url);
			host = urls.getHost();
		} catch (MalformedURLException let) {
			Logger.e(TAG, "getHost error.");
		}

		if (!StringUtils.isEmpty(host)) {
			return host;
		}
		return url;
	}

	@Nullable
	public abstract View share(Context context, ShareEntity shareInfo, ShareEntity.ShareCallBack shareCallBack);

	@NonNull
	public abstract View[] initShareView(View shareBrowserLayout, ShareEntity shareInfo);

	/**
	 * Keeps only direct TextView children, in layout order. An empty layout is logged and returns
	 * an empty array, never null.
	 */
	@NonNull
	View[] getChildTextView(LinearLayout layout) {
		int childCount = layout.getChildCount();
		List<View> childTxt = new ArrayList<>(childCount);
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View childView = layout.getChildAt(i);
				if (childView instanceof TextView) {
					childTxt.add(childView);
				}
			}
		} else {
			Logger.e(TAG, "share browser layout is empty");
			return new View[0];
		}
		return childTxt.toArray(new View[childTxt.size()]);
	}

	View getBorderView() {
		View view = new View(mContext);
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_l);
		// The width comes from sharesdk_margin_l and the height is one pixel.
		view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
		return view;
	}
}
