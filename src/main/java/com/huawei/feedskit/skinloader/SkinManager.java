package com.huawei.feedskit.skinloader;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.entity.SkinAttr;
import com.huawei.feedskit.skinloader.skininterface.ISkinResDeployer;
import com.huawei.feedskit.skinloader.skininterface.ISkinResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The kit's skin: the default skin reads resources from the app as usual; the night skin reads
 * them from the app's resources under a night configuration. Views whose resources were set
 * through this class (or inflated by {@link SkinInflaterFactory}) are re-skinned by
 * {@link #notifySkinChanged()}; views implementing {@link Refreshable} are asked to refresh.
 * Views are held weakly.
 */
public final class SkinManager {
    private static final String TAG = "SkinManager";

    private static final String TYPE_COLOR = "color";

    private static final String TYPE_DRAWABLE = "drawable";

    private static final SkinManager INSTANCE = new SkinManager();

    private final Map<View, List<SkinAttr>> observableViews = new WeakHashMap<>();

    private final ISkinResDeployer deployer = new SkinAttrDeployer();

    @Nullable
    private Context context;

    /**
     * Null while the default skin is in use.
     */
    @Nullable
    private volatile ISkinResourceManager skinResourceManager;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(@Nullable Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The resource manager of the current skin, or null for the default skin.
     */
    @Nullable
    public ISkinResourceManager getSkinResourceManager() {
        return skinResourceManager;
    }

    /**
     * Switches to the night skin. Views are not updated until {@link #notifySkinChanged()}.
     *
     * @return false if the kit was not initialised.
     */
    public boolean changeSkinForNightMode() {
        Context appContext;
        synchronized (this) {
            appContext = context;
        }
        if (appContext == null) {
            Logger.e(TAG, "changeSkinForNightMode: not initialised");
            return false;
        }
        Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
            | Configuration.UI_MODE_NIGHT_YES;
        Context nightContext = appContext.createConfigurationContext(configuration);
        skinResourceManager = new SkinResourceManager(appContext, nightContext.getResources(),
            appContext.getPackageName());
        Logger.i(TAG, "changeSkinForNightMode");
        return true;
    }

    /**
     * Switches back to the default skin and re-skins the observed views.
     */
    public void restoreToDefaultSkin() {
        Logger.i(TAG, "restoreToDefaultSkin");
        skinResourceManager = null;
        notifySkinChanged();
    }

    /**
     * Re-applies the current skin to all observed views.
     */
    public void notifySkinChanged() {
        List<Map.Entry<View, List<SkinAttr>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(observableViews.entrySet());
        }
        for (Map.Entry<View, List<SkinAttr>> entry : entries) {
            View view = entry.getKey();
            if (view == null) {
                continue;
            }
            List<SkinAttr> attrs;
            synchronized (this) {
                attrs = new ArrayList<>(entry.getValue());
            }
            for (SkinAttr attr : attrs) {
                deployer.deploy(view, attr, currentManager(view.getContext()));
            }
            if (view instanceof Refreshable) {
                ((Refreshable) view).refresh();
            }
        }
    }

    /**
     * Sets an image resource on an image view with the current skin and keeps it for later skin
     * changes.
     */
    public void setImageDrawable(@Nullable View view, int resId) {
        if (view instanceof ImageView) {
            apply(view, new SkinAttr("src", resId, TYPE_DRAWABLE));
        }
    }

    /**
     * Same as {@link #setImageDrawable(View, int)} on the shared instance.
     */
    public static void setImageResource(@Nullable View view, int resId) {
        getInstance().setImageDrawable(view, resId);
    }

    /**
     * Sets a text color resource on a text view with the current skin and keeps it.
     */
    public void setTextViewColor(@Nullable View view, int colorResId) {
        if (view instanceof TextView) {
            apply(view, new SkinAttr("textColor", colorResId, TYPE_COLOR));
        }
    }

    /**
     * Sets a background resource (drawable or color) with the current skin and keeps it.
     */
    public void setViewBackground(@Nullable View view, int resId) {
        if (view == null) {
            return;
        }
        String type = TYPE_DRAWABLE;
        try {
            type = view.getResources().getResourceTypeName(resId);
        } catch (android.content.res.Resources.NotFoundException e) {
            Logger.w(TAG, "setViewBackground: unknown resource " + resId);
        }
        apply(view, new SkinAttr("background", resId, type));
    }

    /**
     * Records skin attributes of an inflated view (or only the view, when it is Refreshable).
     */
    synchronized void addObservableView(@NonNull View view, @NonNull List<SkinAttr> attrs) {
        List<SkinAttr> list = observableViews.get(view);
        if (list == null) {
            list = new ArrayList<>();
            observableViews.put(view, list);
        }
        list.addAll(attrs);
    }

    /**
     * Stops re-skinning a view.
     */
    public synchronized void removeObservableView(@Nullable View view) {
        if (view != null) {
            observableViews.remove(view);
        }
    }

    private void apply(@NonNull View view, @NonNull SkinAttr attr) {
        deployer.deploy(view, attr, currentManager(view.getContext()));
        synchronized (this) {
            List<SkinAttr> list = observableViews.get(view);
            if (list == null) {
                list = new ArrayList<>();
                observableViews.put(view, list);
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAttrName().equals(attr.getAttrName())) {
                    list.remove(i);
                }
            }
            list.add(attr);
        }
    }

    @NonNull
    private ISkinResourceManager currentManager(@NonNull Context viewContext) {
        ISkinResourceManager manager = skinResourceManager;
        return manager != null ? manager : new SkinResourceManager(viewContext, null, null);
    }
}
