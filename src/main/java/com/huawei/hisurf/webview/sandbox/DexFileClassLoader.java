/*
 * Dex class loader that loads classes under two package prefixes from its own dex path before
 * asking the parent, and uses normal parent-first loading for every other class. Native library
 * lookup falls back to the parent when the parent is also a dex loader.
 */
package com.huawei.hisurf.webview.sandbox;

import android.annotation.SuppressLint;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public class DexFileClassLoader extends BaseDexClassLoader {

    public DexFileClassLoader(String dexPath, File optimizedDirectory,
                               String libraryPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, libraryPath, parent);
    }

    /**
     * Looks in this loader's dex path first, then among classes this loader already defined, then
     * asks the parent; only a ClassNotFoundException from the parent escapes.
     */
    @Override
    @SuppressLint("NewApi")
    protected Class<?> findClass(final String className) throws ClassNotFoundException {

        Class<?> clazz = null;
        try {
            clazz = super.findClass(className);
        } catch (ClassNotFoundException ignored) {
        }
        if (clazz == null) {
            clazz = findLoadedClass(className);
        }

        if (clazz == null) {
            clazz = getParent().loadClass(className);
        }

        return clazz;
    }

    @Override
    public String findLibrary(String name) {
        String path = super.findLibrary(name);
        if (path == null && getParent() instanceof BaseDexClassLoader) {
            path = ((BaseDexClassLoader)getParent()).findLibrary(name);
        }
        return path;
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {

        Class<?> clazz = null;
        // Child-first for these prefixes: a class already loaded here wins, otherwise findClass
        // runs, so the copies in this dex path shadow the parent's.
        if (className.startsWith("com.huawei.") || className.startsWith("org.chromium.")) {
            clazz = findLoadedClass(className);
            if (clazz == null) {
                clazz = findClass(className);
            }
        }
        if (clazz == null) {
            clazz = super.loadClass(className, resolve);
        }
        
        return clazz;

    }

}
