/*
 * Null-tolerant helpers for Android views, preferences, dialogs and fragments. Most methods check
 * their argument, often with an instanceof or Class.isInstance test, and then either act on it or
 * return null, false or nothing, logging a mismatch instead of throwing. The typed lookups share
 * one pattern: find the object by id, key, tag or index, then cast it only if it is an instance of
 * the requested class. The fragment helpers reuse a fragment already held by a container or tag
 * and otherwise create one, committing with state loss allowed. The class keeps no state besides
 * its log tag.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * Abstract with a private constructor, so it can be neither instantiated nor subclassed outside
 * this class; every member is static.
 */
public abstract class ViewUtils {
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    @Nullable
    public static Context getThemeContext(Context context) {
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources != null) {
            // The theme is looked up by its full resource name, and getIdentifier returns 0 when
            // no such resource exists.
            int theme = resources.getIdentifier("androidhwext:style/Theme.Emui", null, null);
            if (theme != 0) {
                return new ContextThemeWrapper(context, theme);
            }
        }
        // Reached when resources are null or the theme is not found, so the caller's own context
        // comes back unwrapped.
        return context;
    }

    /**
     * Widens the button when its text plus its horizontal padding no longer fits the current
     * minimum width. Example: text measuring 100 px with 16 px of padding on each side gives 132,
     * so a minWidth of 120 becomes 152, while a minWidth of 140 is left unchanged.
     */
    public static void resetMinWidth(Button btn) {
        if (btn == null) {
            Logger.e(TAG, "btn is null");
            return;
        }
        CharSequence messageSend = btn.getText();
        if (TextUtils.isEmpty(messageSend)) {
            Logger.d(TAG, "text is empty");
            return;
        }
        // The cast to int truncates the fractional part of the measured width.
        int messageSendWidth = (int) btn.getPaint().measureText(messageSend.toString());
        int minWidth = btn.getMinWidth();
        int nowWidth = messageSendWidth + btn.getPaddingLeft() + btn.getPaddingRight();
        if (nowWidth > minWidth) {
            // Adds 20 pixels of slack beyond the exact fit; setMinWidth takes raw pixels, not
            // density-independent units.
            btn.setMinWidth(nowWidth + 20);
        }
    }

    public static Optional<ViewGroup> getDecorView(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return Optional.empty();
        }
        View decorView = window.getDecorView();
        // Returns empty both when the window has no decor view and when the decor view is not a
        // ViewGroup.
        if (!(decorView instanceof ViewGroup)) {
            return Optional.empty();
        }
        return Optional.of((ViewGroup) decorView);
    }

    public static void addView(ViewGroup viewGroup, View view) {
        if (viewGroup == null || view == null) {
            return;
        }
        viewGroup.addView(view);
    }

    /**
     * Detaches the view so it can be added to another parent; a view that has no parent is left as
     * it is.
     */
    public static void removeViewFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static void setVisibility(@Nullable View view, boolean visibility) {
        if (view != null) {
            // True maps to VISIBLE and false to GONE, so a hidden view also gives up its layout
            // space; use setViewVisibility for INVISIBLE.
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isViewVisible(@Nullable View view) {
        // Checks only the view's own flag, not whether an ancestor is hidden or whether the view
        // is on screen.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isChecked(CompoundButton view) {
        return view != null && view.isChecked();
    }

    public static void setChecked(View view, boolean checked) {
        // Views that are not a CompoundButton, including null, are ignored without a log.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    @Nullable
    public static <T extends Preference> T findPreference(PreferenceActivity activity, String key, Class<T> clazz) {
        if (activity == null) {
            return null;
        }
        Preference p = activity.findPreference(key);
        // A missing key makes findPreference return null, which isInstance rejects, so a missing
        // key is also logged as a class mismatch.
        if (clazz.isInstance(p)) {
            return (T) p;
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    /**
     * The same lookup against a fragment's preference hierarchy, with the same handling of null
     * and mismatch.
     */
    @Nullable
    public static <T extends Preference> T findPreference(PreferenceFragment fragment, String key, Class clazz) {
        if (fragment == null) {
            return null;
        }
        Preference p = fragment.findPreference(key);
        if (clazz.isInstance(p)) {
            return (T) p;
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    @Nullable
    public static String getText(View view) {
        // Returns null both for a view that is not a TextView and for a TextView whose text is
        // null, so callers cannot tell the two apart.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    public static boolean isPressed(View view) {
        return view != null && view.isPressed();
    }

    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    public static void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Nullable
    public static String getEditText(EditText editText) {
        // Only a null EditText gives null here.
        if (editText != null) {
            return editText.getText().toString();
        }
        return null;
    }

    public static void setEditTextSelection(@Nullable EditText editText, int index) {
        if (editText == null) {
            return;
        }
        // setSelection throws when the index falls outside the current text, so the failure is
        // caught and logged and the previous selection is kept.
        try {
            editText.setSelection(index);
        } catch (Exception e) {
            Logger.e(TAG, "Exception occurred while setting selection for editText! index: " + index);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setTextSize(View view, float textSize) {
        // The size is applied as raw pixels (COMPLEX_UNIT_PX) rather than sp, so the caller must
        // pass a value that is already scaled.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            // Only the non-TextView case logs, and it includes the text itself in the message.
            Logger.e(TAG, "setText e,view is not TextView.text:" + text);
        }
    }

    /**
     * For a TextView with a String argument this overload is chosen over the View and CharSequence
     * one, so it never logs; only a null view is skipped.
     */
    public static void setText(@Nullable TextView view, @Nullable String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * resId is resolved by TextView.setText(int) as a string resource.
     */
    public static void setText(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text: resid");
        }
    }

    public static void setHtmlText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(text));
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text:" + text);
        }
    }

    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    @Nullable
    public static View inflateView(@NonNull Context context, int layoutResID, @Nullable ViewGroup root) {
        // Inflating through the application context gives the layout the application's theme
        // rather than an activity's.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            Logger.e(TAG, "inflateView error, Context is null.");
            return null;
        }
        // When root is non-null, the inflated layout is attached to root and root is returned,
        // following LayoutInflater.inflate(int, ViewGroup).
        return LayoutInflater.from(appContext).inflate(layoutResID, root);
    }

    @Nullable
    public static View inflateView(@NonNull Context context, int layoutResID) {
        // With no parent, the view is not attached and the layout parameters of the XML root are
        // not applied.
        return inflateView(context, layoutResID, null);
    }

    @Nullable
    public static <T extends View> T findViewInflateById(LayoutInflater inflater, int layoutResID, Class clazz) {
        if (inflater == null) {
            return null;
        }
        // Inflates detached from any parent; the root view is returned only if it is an instance
        // of clazz, and otherwise it is discarded.
        View view = inflater.inflate(layoutResID, null);
        if (clazz.isInstance(view)) {
            return (T) view;
        }
        Logger.e(TAG, "findViewInflate class not match");
        return null;
    }

    @Nullable
    public static <T extends View> T getChildAt(ViewPager view, int index, Class clazz) {
        if (view == null) {
            return null;
        }
        // The index counts the current child views, not adapter positions; an index out of range
        // gives null from getChildAt, which is logged as a mismatch.
        View v = view.getChildAt(index);
        if (clazz.isInstance(v)) {
            return (T) v;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    @Nullable
    public static <T extends View> T getChildAt(AbsListView view, int index, Class clazz) {
        if (view == null) {
            return null;
        }
        // For a list view, the children are only the rows currently laid out, so index 0 is the
        // first of those rows.
        View v = view.getChildAt(index);
        if (clazz.isInstance(v)) {
            return (T) v;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    @Nullable
    public static <T extends View> T getChildAt(LinearLayout view, int index, Class clazz) {
        if (view == null) {
            return null;
        }
        // Same typed child lookup as above, here among a LinearLayout's direct children.
        View v = view.getChildAt(index);
        if (clazz.isInstance(v)) {
            return (T) v;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    @Nullable
    public static <T extends View> T findViewById(AlertDialog dialog, int resId, Class clazz) {
        if (dialog == null) {
            return null;
        }
        // A missing id and a view of another class both give null and are logged the same way.
        View view = dialog.findViewById(resId);
        if (clazz.isInstance(view)) {
            return (T) view;
        }
        Logger.e(TAG, "findView class not match");
        return null;
    }

    /**
     * T has no View bound, so clazz may be an interface that the found view implements.
     */
    @Nullable
    public static <T> T findViewById(View view, int resId, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        View temp = view.findViewById(resId);
        if (clazz.isInstance(temp)) {
            return (T) temp;
        }
        Logger.e(TAG, "view is not match " + clazz.getName());
        return null;
    }

    @Nullable
    public static <T> T findViewById(Window window, int resId, Class<T> clazz) {
        if (window != null && window.getDecorView() != null) {
            // Searches the whole window hierarchy, starting from its decor view.
            return findViewById(window.getDecorView(), resId, clazz);
        }
        return null;
    }

    @Nullable
    public static <T extends Fragment> T findFragmentById(FragmentManager fragmentManager, int resId, Class<T> clazz) {
        if (fragmentManager == null) {
            return null;
        }
        // Uses the platform FragmentManager, not the AndroidX one used by the helpers further
        // down.
        Fragment fragment = fragmentManager.findFragmentById(resId);
        if (clazz.isInstance(fragment)) {
            return (T) fragment;
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    @Nullable
    public static <T extends Fragment> T findFragmentByTag(FragmentManager fragmentManager, String tag, Class clazz) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (clazz.isInstance(fragment)) {
            return (T) fragment;
        }
        Logger.e(TAG, "findFragment class not match");
        return null;
    }

    @Nullable
    public static View showViewStub(int vStubResId, int viewResId, Activity rootActivity) {
        if (rootActivity == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        View stub = rootActivity.findViewById(vStubResId);
        // ViewStub.inflate replaces the stub in the hierarchy. On a later call the stub id no
        // longer finds a ViewStub, so only a log is written and the view already inflated is still
        // looked up and returned.
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        } else {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return rootActivity.findViewById(viewResId);
    }

    @Nullable
    public static View showViewStub(int vStubResId, int viewResId, View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        // This calls the class's own typed findViewById, so a missing id also writes a mismatch
        // log.
        View stub = findViewById(rootView, vStubResId, View.class);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        } else {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return findViewById(rootView, viewResId, View.class);
    }

    /**
     * A null view and a null listener are both rejected with a log, so this cannot be used to
     * clear a listener that is already set.
     */
    public static void setOnClickListener(@Nullable View view, @Nullable View.OnClickListener listener) {
        if (view == null) {
            Logger.e(TAG, "setOnClickListener  faile(),view is null.");
            return;
        }
        if (listener == null) {
            Logger.e(TAG, "setOnClickListener  faile(),OnClickListener is null.");
            return;
        }
        view.setOnClickListener(listener);
    }

    public static void setLayoutParams(View view, ViewGroup.LayoutParams layoutParams) {
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void requestLayout(TextView view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    public static void setTag(View view, Object data) {
        if (view != null) {
            view.setTag(data);
        }
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static void setPressed(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    @Nullable
    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A null view or null layout parameters give null, and so do parameters of another type;
        // for example, requesting LinearLayout.LayoutParams on a child of a FrameLayout returns
        // null.
        if (clazz.isInstance(layoutParams)) {
            return (T) layoutParams;
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    public static boolean isWidthCover(@Nullable View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, and
        // that case counts as covered. Otherwise, for example, a visible width of 80 px against a
        // measured width of 200 px returns true.
        if (view.getGlobalVisibleRect(rect)) {
            return rect.width() < view.getMeasuredWidth();
        }
        return true;
    }

    public static boolean isHeightCover(@Nullable View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // Applies the same rule as isWidthCover, comparing the visible height against the measured
        // height.
        if (view.getGlobalVisibleRect(rect)) {
            return rect.height() < view.getMeasuredHeight();
        }
        return true;
    }

    /**
     * Only the direct children change; the group itself and deeper descendants keep their
     * visibility.
     */
    public static void setViewGroupChildVisibility(ViewGroup viewGroup, int visibility) {
        if (viewGroup != null) {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                setViewVisibility(child, visibility);
            }
        }
    }

    /**
     * visibility is passed straight through, so any of VISIBLE, INVISIBLE or GONE is accepted.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * When the container resId already holds a fragment, that fragment is returned and newFragment
     * is ignored. Otherwise newFragment is put into the container, and with a null or destroyed
     * manager it is returned without being attached.
     */
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
        androidx.fragment.app.FragmentManager fragmentManager, int resId,
        androidx.fragment.app.Fragment newFragment) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return (T) newFragment;
        }
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(resId);
        if (fragment != null) {
            return (T) fragment;
        } else {
            // commitAllowingStateLoss lets this run after the state has been saved, but then the
            // change can be lost on restore. The commit is asynchronous, so the fragment is not
            // yet added when this method returns.
            fragmentManager.beginTransaction().replace(resId, newFragment).commitAllowingStateLoss();
        }
        return (T) newFragment;
    }

    @Nullable
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
        androidx.fragment.app.FragmentManager fragmentManager,
        int resId, String fragmentClassName, Context context) {
        // Passes needRemove as false, so a fragment already in the container is reused as it is.
        return initFragmentById(fragmentManager, resId, fragmentClassName, false, context);
    }

    @Nullable
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
        androidx.fragment.app.FragmentManager fragmentManager,
        int resId, String fragmentClassName, boolean needRemove, Context context) {
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return null;
        }
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(resId);
        if (fragment != null) {
            if (!needRemove) {
                return (T) fragment;
            }
            // With needRemove set, the existing fragment is removed and a new instance is always
            // created below.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // Fragment.instantiate creates the class by reflection and throws when fragmentClassName
        // cannot be instantiated.
        fragment = androidx.fragment.app.Fragment.instantiate(context, fragmentClassName);
        // Checked again before the replace transaction; in that case the new fragment is returned
        // without being attached.
        if (fragmentManager.isDestroyed()) {
            return (T) fragment;
        }
        fragmentManager.beginTransaction().replace(resId, fragment).commitAllowingStateLoss();
        return (T) fragment;
    }

    public static <T extends androidx.fragment.app.Fragment> T findFragmentByTag(
        androidx.fragment.app.FragmentManager fragmentManager, String tag, T defFragment) {
        // defFragment is only returned and is never added to the manager here.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return defFragment;
        }
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return (T) fragment;
        }
        return defFragment;
    }

    @Nullable
    public static <T extends androidx.fragment.app.Fragment> T findFragmentByTag(
        androidx.fragment.app.FragmentManager fm, String tag,
        String fragmentClassName, Context context) {
        if (fm == null || fm.isDestroyed()) {
            return null;
        }
        androidx.fragment.app.Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            return (T) fragment;
        }
        // Unlike initFragmentById, the new instance is not committed, so the caller must add it.
        return (T) androidx.fragment.app.Fragment.instantiate(context, fragmentClassName);
    }
}
