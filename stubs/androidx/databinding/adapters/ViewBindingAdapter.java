// Stand-in for the unserved data binding runtime: binding adapters for View.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Padding, click, background and attach-state adapters for View.
 */
public class ViewBindingAdapter {
    /**
     * Always calls setPaddingRelative; below API 17, where relative padding is missing, the
     * library calls setPadding with the left side instead.
     */
    public static void setPaddingStart(View view, float paddingStart) {
        view.setPaddingRelative(pixelsToDimensionPixelSize(paddingStart), view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    /**
     * As in setPaddingStart, there is no fallback to setPadding below API 17 here, unlike the
     * library.
     */
    public static void setPaddingEnd(View view, float paddingEnd) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), pixelsToDimensionPixelSize(paddingEnd),
                view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, float paddingTop) {
        view.setPadding(view.getPaddingLeft(), pixelsToDimensionPixelSize(paddingTop), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                pixelsToDimensionPixelSize(paddingBottom));
    }

    public static void setPaddingLeft(View view, float paddingLeft) {
        view.setPadding(pixelsToDimensionPixelSize(paddingLeft), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, float paddingRight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), pixelsToDimensionPixelSize(paddingRight),
                view.getPaddingBottom());
    }

    /**
     * Sets the click listener, then the clickable state (which setOnClickListener alone would force on).
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Replaces the attach-state listener this adapter set before with one calling the given callbacks.
     */
    public static void setOnAttachStateChangeListener(View view, final OnViewDetachedFromWindow detach,
            final OnViewAttachedToWindow attach) {
        View.OnAttachStateChangeListener newListener;
        if (detach == null && attach == null) {
            newListener = null;
        } else {
            newListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (attach != null) {
                        attach.onViewAttachedToWindow(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (detach != null) {
                        detach.onViewDetachedFromWindow(v);
                    }
                }
            };
        }
        View.OnAttachStateChangeListener oldListener =
                ListenerUtil.trackListener(view, newListener, ListenerUtil.ATTACH_LISTENER_KEY);
        if (oldListener != null) {
            view.removeOnAttachStateChangeListener(oldListener);
        }
        if (newListener != null) {
            view.addOnAttachStateChangeListener(newListener);
        }
    }

    /**
     * Rounds a pixel size as a dimension pixel size does: a non-zero size never rounds to 0.
     */
    private static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    public interface OnViewDetachedFromWindow {
        void onViewDetachedFromWindow(View v);
    }

    public interface OnViewAttachedToWindow {
        void onViewAttachedToWindow(View v);
    }
}
