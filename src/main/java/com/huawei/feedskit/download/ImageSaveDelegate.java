/*
 * Contract for saving an image, given as a URL, raw bytes, or both, using a context.
 */
package com.huawei.feedskit.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageSaveDelegate {
    void saveImage(@Nullable String imageUrl, @Nullable byte[] imageBytes, @NonNull Context context);
}
