/*
 * Package-private contract for ad buttons: getView returns the view to place, bind applies an
 * INativeAd with the given styles, an optional download button and an optional status listener,
 * and addDownloadButton places a download button with layout params.
 */
package com.huawei.feedskit.widget.ad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

interface IAdButton {
    View getView();

    void bind(final INativeAd ad,
              @NonNull final AdButtonStyle buttonStyle,
              @Nullable final AppDownloadButton downloadButton,
              @NonNull final PpsBtnStyleWrapper ppsBtnStyleWrapper,
              @Nullable final AppDownloadButton.OnStatusRefreshedListener listener);

    void addDownloadButton(AppDownloadButton downloadButton,
                           FrameLayout.LayoutParams params);
}
