package com.huawei.feedskit.utils;

import androidx.annotation.NonNull;

/**
 * provide the function of drag.
 */
public class DragDropUtil {
    /**
     * Both values stay empty until setDragDropParams is called. They are process-wide, and the
     * last call wins.
     */
    private static String fileProvider = "";

    private static String imagePath = "";

    /**
     * get image's fileProvider
     *
     * @return fileProvider
     */
    @NonNull
    public static String getImageFileProvider() {
        return fileProvider;
    }

    /**
     * get image path
     *
     * @return image path
     */
    @NonNull
    public static String getImagePath() {
        return imagePath;
    }

    /**
     * set fileProvider and path
     *
     * @param fileProvider for image
     * @param imagePath    for image
     */
    public static void setDragDropParams(@NonNull String fileProvider, @NonNull String imagePath) {
        // Both values are replaced together in a single call.
        DragDropUtil.fileProvider = fileProvider;
        DragDropUtil.imagePath = imagePath;
    }

}
