/*
 * Loads the plugin apk's classes mostly from its own dex before asking the parent, while java.*
 * classes and core android.* classes keep the normal parent-first order. loadClass chooses the
 * order by name prefix. findClass tries the plugin dex, then classes this loader has already
 * defined, then the parent. findLibrary falls back to the parent's native search only when the
 * parent is a BaseDexClassLoader.
 */
package com.huawei.hisurf.webview.dexopt;

import android.annotation.SuppressLint;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
  * PluginClassLoader
  *
  */
public final class PluginClassLoader extends DexClassLoader {
    /**
      * PluginClassLoader
      *
      * @param dexPath String
      * @param optimizedDirectory String
      * @param compactLibPaths String
      * @param loader ClassLoader
      */
    public PluginClassLoader(String dexPath, String optimizedDirectory,
        String compactLibPaths, ClassLoader loader) {
        super(dexPath, optimizedDirectory, compactLibPaths, loader);
    }

    @SuppressLint("NewApi")
    @Override
    protected final Class<?> findClass(String name)
        throws ClassNotFoundException {
        Class<?> c = null;

        try {
            c = super.findClass(name);
        } catch (ClassNotFoundException e) {
            // A miss in the plugin dex is swallowed so the two fallbacks below still run.
            System.currentTimeMillis();
        }

        if (c == null) {
            c = findLoadedClass(name);
        }
        if (c == null) {
            // If the parent cannot find the class either, its loadClass throws
            // ClassNotFoundException, which propagates to the caller.
            c = getParent().loadClass(name);
        }
        return c;
    }


    @Override
    public final String findLibrary(String name) {
        String result = super.findLibrary(name);
        if (result == null) {
            // Any other kind of parent is not asked, and null is returned.
            if (getParent() instanceof BaseDexClassLoader) {
                result = ((BaseDexClassLoader) getParent()).findLibrary(name);
            }
        }
        return result;
    }

    /**
      * loadClass
      *
      * @param className String
      * @param resolve boolean
      * @return Class<?>
      * @throws ClassNotFoundException ClassNotFoundException
      */
    @Override
    protected final Class<?> loadClass(String className, boolean resolve)
        throws ClassNotFoundException {
        // For example, "java.lang.String" and "android.view.View" go parent-first, while
        // "android.support.v4.Foo", "android.arch.Bar" and any other package are child-first.
        if (!className.startsWith("java.")) {
            if (!className.startsWith("android.")
                || className.startsWith("android.support.")
                || className.startsWith("android.arch.")) {
                Class<?> clazz = this.findLoadedClass(className);
                if (clazz != null) {
                    return clazz;
                }
                // The resolve flag is not used on this child-first path.
                clazz = this.findClass(className);

                return clazz;
            } else {
                return super.loadClass(className, resolve);
            }
        } else {
            return super.loadClass(className, resolve);
        }
    }
}
