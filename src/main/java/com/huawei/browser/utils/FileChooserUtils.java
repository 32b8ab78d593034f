package com.huawei.browser.utils;

import java.util.List;

public class FileChooserUtils {
    private static final String IMAGE_PREFX = "image/";
    private static final String VIDEO_PREFX = "video/";
    private static final String AUDIO_PREFX = "audio/";
    private static final String IMAGE_ALL_TYPES = "image/*";
    private static final String VIDEO_ALL_TYPES = "video/*";
    private static final String AUDIO_ALL_TYPES = "audio/*";
    private static final String ANY_TYPE = "*/*";

    private static int countMatchingTypes(List<String> acceptTypes, String prefix) {
        if (acceptTypes == null || acceptTypes.size() == 0) {
            return 0;
        }
        int count = 0;
        for (String type : acceptTypes) {
            if (type.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasSingleMediaCategory(List<String> acceptTypes) {
        int count = 0;
        if (acceptsAudio(acceptTypes)) {
            count++;
        }
        if (acceptsImage(acceptTypes)) {
            count++;
        }
        if (acceptsVideo(acceptTypes)) {
            count++;
        }
        return count == 1;
    }

    public static boolean containsAnyType(List<String> acceptTypes) {
        boolean result = false;
        if (acceptTypes != null && acceptTypes.size() != 0) {
            result = acceptTypes.contains(ANY_TYPE);
        }
        return result;
    }

    public static boolean acceptsAudio(List<String> acceptTypes) {
        return acceptsCategory(acceptTypes, AUDIO_ALL_TYPES, AUDIO_PREFX);
    }

    public static boolean acceptsImage(List<String> acceptTypes) {
        return acceptsCategory(acceptTypes, IMAGE_ALL_TYPES, IMAGE_PREFX);
    }

    /**
     * A null or empty list gives false before either test runs.
     */
    private static boolean acceptsCategory(List<String> acceptTypes, String type, String prefix) {
        boolean result = false;
        if (acceptTypes != null && acceptTypes.size() != 0) {
            if (acceptTypes.contains(type)) {
                result = true;
            } else if (countMatchingTypes(acceptTypes, prefix) > 0) {
                result = true;
            }
        }
        return result;
    }

    public static boolean acceptsVideo(List<String> acceptTypes) {
        return acceptsCategory(acceptTypes, VIDEO_ALL_TYPES, VIDEO_PREFX);
    }
}
