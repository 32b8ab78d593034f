/*
 * Data-binding adapters that turn layout attributes into View calls: visibility, size and margins,
 * padding, image and text resources, scroll and selection state, and click listeners. The binding
 * library picks each static method by the attribute names in its annotation and by the argument
 * types, so some attributes have several overloads for different value types. Every click overload
 * leads into one private method, which decides whether to wrap the listener in
 * OnNoRepeatClickListener, with what scope flag and interval, and then sets clickability. The size
 * and margin adapters edit the view's existing layout params and do nothing when those params are
 * missing or of another kind.
 */
package com.huawei.hicloud.databinding.bindingadapters;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

public class CommonBindingAdapters {

    private static final String TAG = "CommonBindingAdapters";

    /**
     * Scope codes read by setOnClickListenerInner. 0 leaves the listener unwrapped. 2 makes the
     * wrapper's first argument true. 1, or any other non-zero value, makes it false.
     */
    public static final int NO_REPEAT_CLICK_TYPE_DISABLE = 0;

    public static final int NO_REPEAT_CLICK_TYPE_SINGLE = 1;

    public static final int NO_REPEAT_CLICK_TYPE_GLOBAL = 2;

    @BindingAdapter("scrollToTop")
    public static void scrollToTop(ScrollView scrollView, boolean needScrollToTop) {
        // false does not scroll at all, so the current position is kept across rebinds.
        if (needScrollToTop) {
            scrollView.scrollTo(0, 0);
        }
    }

    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, Boolean value) {
        // Overload for boxed Boolean expressions, which SafeUnbox.unbox turns into a primitive. A
        // primitive overload for the same attribute sits further down.
        view.setVisibility(SafeUnbox.unbox(value) ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, Boolean value) {
        view.setVisibility(SafeUnbox.unbox(value) ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("layoutWidth")
    public static void setInnerLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no layout params there is nothing to edit, so the width is dropped rather than kept
        // for later.
        if (layoutParams == null) {
            return;
        }
        // The cast truncates toward zero: 12.7f becomes 12. -1f becomes -1, which equals
        // ViewGroup.LayoutParams.MATCH_PARENT, so the special size constants pass through
        // unchanged.
        layoutParams.width = (int) width;
        // Reassigning the params is what asks for a new layout; changing the field alone would not
        // resize the view.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("layoutHeight")
    public static void setInnerLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:minHeight")
    public static void setMinHeight(View view, float height) {
        view.setMinimumHeight((int) height);
    }

    @BindingAdapter("android:minHeight")
    public static void setMinHeight(ConstraintLayout constraintLayout, float height) {
        // ConstraintLayout has its own minimum height that it uses when it measures itself, so
        // this overload calls its setter. The binding library picks it over the View overload for
        // this more specific type.
        constraintLayout.setMinHeight((int) height);
    }

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        // 0 is never a valid resource id, so a zero keeps the current image instead of looking one
        // up.
        if (resource == 0) {
            return;
        }
        imageView.setImageResource(resource);
    }

    @BindingAdapter("android:text")
    public static void setTextViewResource(TextView textView, int resource) {
        // Same zero guard: TextView.setText(int) with 0 would fail the resource lookup, so the
        // existing text is kept.
        if (resource == 0) {
            return;
        }
        textView.setText(resource);
    }

    @BindingAdapter({"android:onClick", "android:clickable", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable, long clickInterval) {
        // Giving only an interval implies global scope. The overloads that give only a scope pass
        // interval 0, which setOnClickListenerInner turns into 500.
        setOnClickListenerInner(view, clickListener, clickable, NO_REPEAT_CLICK_TYPE_GLOBAL, clickInterval);
    }

    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable, int clickNoRepeatScape) {
        setOnClickListenerInner(view, clickListener, clickable, clickNoRepeatScape, 0);
    }

    @BindingAdapter({"android:onClick", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, long clickInterval) {
        setOnClickListenerInner(view, clickListener, true, NO_REPEAT_CLICK_TYPE_GLOBAL, clickInterval);
    }

    @BindingAdapter({"android:onClick", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, int clickNoRepeatScape, long clickInterval) {
        setOnClickListenerInner(view, clickListener, true, clickNoRepeatScape, clickInterval);
    }

    @BindingAdapter({"android:onClick", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, int clickNoRepeatScape) {
        setOnClickListenerInner(view, clickListener, true, clickNoRepeatScape, 0);
    }

    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable, int clickNoRepeatScape, long clickInterval) {
        setOnClickListenerInner(view, clickListener, clickable, clickNoRepeatScape, clickInterval);
    }

    /**
     * ImageView form of the four-attribute overload, sent to the same inner method.
     */
    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(ImageView view, View.OnClickListener clickListener, boolean clickable, int clickNoRepeatScape, long clickInterval) {
        setOnClickListenerInner(view, clickListener, clickable, clickNoRepeatScape, clickInterval);
    }

    private static void setOnClickListenerInner(View view, final View.OnClickListener clickListener, boolean clickable, int clickNoRepeatScape, long clickInterval) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "setOnClickListener: " + clickable + ", " + clickNoRepeatScape + ", " + clickInterval);
        }

        // A null listener is set directly even when repeat blocking is asked for, because the
        // wrapper would call onClick on it and throw.
        if (clickNoRepeatScape == NO_REPEAT_CLICK_TYPE_DISABLE || clickListener == null) {
            view.setOnClickListener(clickListener);
        } else {
            // Intervals of zero or less fall back to 500: 0 or -10 gives 500, while 300 stays 300.
            long noRepeatInterval = clickInterval <= 0 ? 500 : clickInterval;
            // The flag is true only for scope 2. Each click the wrapper lets through is forwarded
            // to the bound listener.
            view.setOnClickListener(new OnNoRepeatClickListener(clickNoRepeatScape == NO_REPEAT_CLICK_TYPE_GLOBAL, noRepeatInterval) {
                @Override
                public void onNoRepeatClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
        // This runs last because View.setOnClickListener makes the view clickable. Setting
        // clickable afterwards lets a false value take effect.
        view.setClickable(clickable);
    }

    @BindingAdapter("delayGoneUnless")
    public static void delaySetGoneUnless(View view, boolean value) {
        // Posting defers the change until the view's queued work runs. The value is captured at
        // call time, so several calls apply in order and the last one wins.
        view.post(() -> view.setVisibility(value ? View.VISIBLE : View.GONE));
    }

    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter("disableScrolling")
    public static void setScrollEnabled(ScrollView scrollView, boolean disableScroll) {
        // Returning true consumes each touch before the ScrollView can handle it, so it cannot
        // scroll; false lets touches through. Each call replaces any earlier touch listener.
        scrollView.setOnTouchListener((view, event) -> disableScroll);
    }

    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, boolean value) {
        // Primitive form of the Boolean overload above, with no unboxing.
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);

    }

    @BindingAdapter("android:selection")
    public static void setSelection(EditText editText, int value) {
        Editable editable = editText.getText();
        // Positions up to the text length are accepted. With "abc", 3 puts the cursor at the end,
        // while 4 is out of range and is only logged.
        if (null != editable && editable.length() >= value) {
            editText.setSelection(value);
        } else {
            Logger.e(TAG, "setSelection error: " + value);
        }
    }

    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        setInnerLayoutWidth(view, width);
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        setInnerLayoutHeight(view, height);
    }

    @BindingAdapter("android:paddingTop")
    public static void setLayoutPaddingTop(View view, int paddingTop) {
        // Only the top changes; left, right and bottom are read back from the view so they keep
        // their current values.
        view.setPadding(view.getPaddingLeft(),
                paddingTop,
                view.getPaddingRight(),
                view.getPaddingBottom());
    }

    @BindingAdapter("android:paddingTop")
    public static void setLayoutPaddingTop(View view, Integer paddingTop) {
        setLayoutPaddingTop(view, SafeUnbox.unbox(paddingTop));
    }

    @BindingAdapter("android:layout_marginStart")
    public static void setLayoutMarginStart(View view, float start) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // instanceof also rejects null params, so a view whose params lack margins ignores the
        // attribute.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The start margin follows layout direction: it is the left side in left-to-right
            // layouts and the right side in right-to-left ones.
            marginLayoutParams.setMarginStart((int) start);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setLayoutMarginTop(View view, float top) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // setMargins rewrites all four sides, so the other three are passed back from the
            // current params to keep them.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                    (int) top,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @BindingAdapter("android:layout_marginEnd")
    public static void setLayoutMarginEnd(View view, float end) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMarginEnd((int) end);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(View view, float bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    (int) bottom);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @BindingAdapter("android:layout_gravity")
    public static void setlayoutGravity(View view, int gravity) {
        // Only FrameLayout.LayoutParams, or a subclass of it, has this gravity field; a view with
        // any other params keeps its gravity.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
        }
    }
}
