/*
 * Maps a skin attribute name, such as "textColor" or "thumb", to a one-element array holding the
 * matching android.R.attr id, and to that attribute's position in the array. The two lookups
 * agree: each known name yields index 0 and an array whose only slot, at index 0, is that name's
 * attribute id. Unknown names get -1 from the index lookup but still get the background array from
 * the array lookup, so a caller should use the index to tell whether a name is supported.
 */
package com.huawei.feedskit.skinloader.util;

import androidx.annotation.NonNull;

/**
 * AttributesUtils
 */
public final class AttributesUtils {
    /**
     * Each array is private and handed out only through clone(), so a caller that writes into its
     * copy cannot change what later lookups return.
     */
    @NonNull
    private static final int[] VIEW_STYLEABLE_ARRAY = new int[] {
        android.R.attr.background
    };

    private static final int[] TEXTVIEW_TEXTCOLOR_STYLEABLE_ARRAY = new int[] {
        android.R.attr.textColor
    };

    private static final int[] TEXTVIEW_DRAWABLETOP_STYLEABLE_ARRAY = new int[] {
        android.R.attr.drawableTop
    };

    private static final int[] TEXTVIEW_TEXTCOLORHINT_STYLEABLE_ARRAY = new int[] {
        android.R.attr.textColorHint
    };

    @NonNull
    private static final int[] IMAGEVIEW_STYLEABLE_ARRAY = new int[] {
        android.R.attr.src
    };

    @NonNull
    private static final int[] ABSLISTVIEW_STYLEABLE_ARRAY = new int[] {
        android.R.attr.listSelector
    };

    @NonNull
    private static final int[] LISTVIEW_STYLEABLE_ARRAY = new int[] {
        android.R.attr.divider
    };

    private static final int[] PROGRESSBAR_PROGRESS_DRAWABLE_STYLEABLE_ARRAY = new int[] {
        android.R.attr.progressDrawable
    };

    private static final int[] PROGRESSBAR_INDETERMINATE_DRAWABLE_STYLEABLE_ARRAY = new int[] {
        android.R.attr.indeterminateDrawable
    };

    private static final int[] SEEKBAR_THUMB_STYLEABLE_ARRAY = new int[] {
        android.R.attr.thumb
    };

    private AttributesUtils() {
    }

    /**
     * get attribute index
     *
     * @param attributeName attribute name
     * @return attribute index, or -1 if no such attribute
     */
    public static int getAttributeIndex(@NonNull String attributeName) {
        // Every array in this class has a single entry, so every supported name sits at index 0;
        // the names here must match the cases of getStyleableArrayByAttributeName, or the two
        // lookups stop agreeing.
        switch (attributeName) {
            case "background":
                return 0;
            case "textColor":
                return 0;
            case "drawableTop":
                return 0;
            case "textColorHint":
                return 0;
            case "src":
                return 0;
            case "listSelector":
                return 0;
            // "divider" is paired with android.R.attr.divider in the styleable lookup below,
            // an attribute of the same name.
            case "divider":
                return 0;
            case "progressDrawable":
                return 0;
            case "indeterminateDrawable":
                return 0;
            case "thumb":
                return 0;
            default:
                break;
        }
        // Reached only for names outside the switch; for example "textSize" gives -1.
        return -1;
    }

    /**
     * get attribute styleable array according to attribute name
     *
     * @param attributeName attr name
     * @return int array
     */
    @NonNull
    public static int[] getStyleableArrayByAttributeName(@NonNull String attributeName) {
        switch (attributeName) {
            case "background":
                // A fresh copy on each call; for example "background" yields a new
                // {android.R.attr.background}.
                return VIEW_STYLEABLE_ARRAY.clone();
            case "textColor":
                return TEXTVIEW_TEXTCOLOR_STYLEABLE_ARRAY.clone();
            case "drawableTop":
                // drawable top
                return TEXTVIEW_DRAWABLETOP_STYLEABLE_ARRAY.clone();
            case "textColorHint":
                // hint text color
                return TEXTVIEW_TEXTCOLORHINT_STYLEABLE_ARRAY.clone();
            case "src":
                // image view src
                return IMAGEVIEW_STYLEABLE_ARRAY.clone();
            case "listSelector":
                // list view select
                return ABSLISTVIEW_STYLEABLE_ARRAY.clone();
            case "divider":
                // divider
                return LISTVIEW_STYLEABLE_ARRAY.clone();
            case "progressDrawable":
                // progressDrawable
                return PROGRESSBAR_PROGRESS_DRAWABLE_STYLEABLE_ARRAY.clone();
            case "indeterminateDrawable":
                return PROGRESSBAR_INDETERMINATE_DRAWABLE_STYLEABLE_ARRAY.clone();
            case "thumb":
                // seekbar thumb
                return SEEKBAR_THUMB_STYLEABLE_ARRAY.clone();
            default:
                // Unknown names fall back to the background array, while getAttributeIndex returns
                // -1 for the same names, so check that index before using this result.
                return VIEW_STYLEABLE_ARRAY.clone();
        }
    }
}
