/*
 * Hooks into layout inflation so that each view created from XML is recorded, with its
 * resource-backed skin attributes, in SkinManager. onCreateView first lets an AppCompatActivity's
 * delegate build the view, then falls back to building it by class name, and finally scans its XML
 * attributes. Views with nothing to reskin are recorded only if they implement Refreshable. The
 * factory must be installed before any other factory, because install gives up when one is already
 * present.
 */
package com.huawei.feedskit.skinloader;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.entity.SkinAttr;
import com.huawei.feedskit.skinloader.util.AttributesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout inflater factory that notes, for every inflated view, the skinnable attributes that
 * refer to resources, so that {@link SkinManager} can re-skin the view later. Views are created by
 * the AppCompat delegate when the activity has one, otherwise by the inflater itself.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private static final String TAG = "SkinInflaterFactory";

    /**
     * Packages tried in turn for bare tag names.
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    @Nullable
    private final Activity activity;

    private SkinInflaterFactory(@Nullable Activity activity) {
        this.activity = activity;
    }

    /**
     * Installs the factory on the activity's inflater (before the activity installs its own).
     */
    public static void setFactory(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // The activity is kept so that onCreateView can reach its AppCompat delegate.
        install(inflater, new SkinInflaterFactory(activity));
    }

    /**
     * Installs the factory on an inflater.
     */
    public static void setFactory(@Nullable LayoutInflater inflater) {
        if (inflater == null) {
            return;
        }
        install(inflater, new SkinInflaterFactory(null));
    }

    private static void install(@NonNull LayoutInflater inflater, @NonNull SkinInflaterFactory factory) {
        // A LayoutInflater can take a factory only once, so an inflater that already has either
        // kind is left alone and its views are never recorded here.
        if (inflater.getFactory2() != null || inflater.getFactory() != null) {
            Logger.i(TAG, "inflater already has a factory");
            return;
        }
        LayoutInflaterCompat.setFactory2(inflater, factory);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
        @NonNull AttributeSet attrs) {
        View view = null;
        if (activity instanceof AppCompatActivity) {
            view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        }
        // A fragment tag is not built here; returning null leaves it to the inflater's own
        // handling.
        if (view == null && !"fragment".equals(name)) {
            view = createView(name, context, attrs);
        }
        // Attributes are read only for views created here; a null return leaves creation to the
        // inflater, and that view is not recorded.
        if (view != null) {
            collectSkinAttrs(view, context, attrs);
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Nullable
    private View createView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The view is made in the context being inflated: inflaters cloned from the one this factory
        // was set on (the application's) carry the factory along.
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A dotted name is a full class name and is created with no prefix.
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : CLASS_PREFIXES) {
                try {
                    // A class missing from one package moves on to the next; once all three fail,
                    // the method falls through and returns null.
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            Logger.w(TAG, "createView failed: " + name);
        }
        return null;
    }

    private static void collectSkinAttrs(@NonNull View view, @NonNull Context context, @NonNull AttributeSet attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (attrName == null || AttributesUtils.getAttributeIndex(attrName) < 0) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            // Compiled layouts give resource references as "@" plus the decimal id, e.g. "@123"
            // yields id 123. Literal values and "?" theme references do not start with "@" and are
            // skipped.
            if (value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                int resId = Integer.parseInt(value.substring(1));
                // Id 0 is no resource, and the type lookup below would fail on it.
                if (resId == 0) {
                    continue;
                }
                // The type name, such as color or drawable, later decides how SkinAttrDeployer
                // reads the resource.
                String typeName = context.getResources().getResourceTypeName(resId);
                skinAttrs.add(new SkinAttr(attrName, resId, typeName));
            } catch (NumberFormatException | android.content.res.Resources.NotFoundException e) {
                Logger.w(TAG, "skip attribute " + attrName);
            }
        }
        // Refreshable views are registered even with no attributes, so that notifySkinChanged
        // still calls their refresh.
        if (!skinAttrs.isEmpty() || view instanceof Refreshable) {
            SkinManager.getInstance().addObservableView(view, skinAttrs);
        }
    }
}
