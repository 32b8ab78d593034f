package jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;

/**
 * Immutable plugin record; plugin is non-null only when the entry was built from an instance.
 */
public final class PluginEntry {

    @NonNull
    public final String name;
    @NonNull
    public final String className;
    public final boolean enabled;

    @Nullable
    public final HwbrPlugin plugin;

    /**
     * Constructor that takes an already created HwbrPlugin.
     * Plugin is considered enabled.
     */
    public PluginEntry(@NonNull String name, @NonNull HwbrPlugin plugin) {
        // The class name comes from the instance's runtime class, so a subclass reports its own
        // name.
        this(name, plugin.getClass().getName(), true, plugin);
    }

    /**
     * Constructor for a plugin known only by its class name; no instance is held.
     */
    public PluginEntry(@NonNull String name, @NonNull String className, boolean enabled) {
        this(name, className, enabled, null);
    }

    private PluginEntry(@NonNull String name, @NonNull String className, boolean enabled,
            @Nullable HwbrPlugin plugin) {
        this.name = name;
        this.className = className;
        this.enabled = enabled;

        this.plugin = plugin;
    }
}
