package com.huawei.browser.webview.wrapper;

import android.view.textclassifier.TextClassifier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

import java.util.Optional;

/**
 * The common Hisurf extensions are defined here:
 * IHiSurfWebViewExtension/IHiSurfMediaPlayer/IHiSurfWebSettingsExtension.
 *
 */
public interface HwWebViewExtension {
    /**
     * Method used to get the specific type hiSurfWebViewExtension
     *
     * @return Maybe you can get specific type HiSurfWebViewExtension from this method
     */
    @Nullable
    IHiSurfWebViewExtension getHiSurfWebViewExtension();

    /**
     * Get the specific type hiSurfWebViewExtension
     *
     * @return Returns Optional incase you cant get
     */
    @NonNull
    Optional<IHiSurfWebViewExtension> optHiSurfWebViewExtension();

    /**
     * Method used to get the specific type iHiSurfMediaPlayer
     *
     * @return Maybe you can get specific type HiSurfMediaPlayer from this method
     */
    @Nullable
    IHiSurfMediaPlayer getHiSurfMediaPlayer();

    /**
     * Method used to get the specific type iHiSurfWebSettingsExtension
     *
     * @return Maybe you can get specific type IHiSurfWebSettingsExtension from this method
     */
    @Nullable
    IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension();

    /**
     * Method used to set the hiSurfMediaPlayer listener
     *
     * @param hiSurfMediaPlayerListener The hiSurfMediaPlayer listener that you want to set
     */
    void setHiSurfMediaPlayerListener(@Nullable HiSurfMediaPlayerListener hiSurfMediaPlayerListener);

    /**
     * Method used to get the textClassifier
     *
     * @return The textClassifier that you want to get
     */
    @Nullable
    TextClassifier getTextClassifier();
}
