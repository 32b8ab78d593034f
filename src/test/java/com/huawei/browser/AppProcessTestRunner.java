package com.huawei.browser;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.plugins.SdkCollection;

import javax.inject.Inject;

/**
 * Runs each test in a sandbox of its own, as in a process of its own: the application starts once
 * in its process, as on a device (Robolectric otherwise creates a new application for each test in
 * one shared sandbox, whose static state the application's start has already set).
 */
public class AppProcessTestRunner extends RobolectricTestRunner {
    public AppProcessTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(SandboxManager.class, NewSandboxEachTime.class).build());
    }

    /** Builds a new sandbox for every test instead of reusing one of the same configuration. */
    public static class NewSandboxEachTime extends SandboxManager {
        private final SandboxBuilder builder;
        private final SdkCollection sdks;

        @Inject
        public NewSandboxEachTime(SandboxBuilder builder, SdkCollection sdks) {
            super(builder, sdks);
            this.builder = builder;
            this.sdks = sdks;
        }

        @Override
        public synchronized AndroidSandbox getAndroidSandbox(InstrumentationConfiguration config, Sdk sdk,
                ResourcesMode.Mode resourcesMode, LooperMode.Mode looperMode, SQLiteMode.Mode sqliteMode,
                GraphicsMode.Mode graphicsMode) {
            return builder.build(config, sdk, sdks.getMaxSupportedSdk(), resourcesMode, sqliteMode);
        }
    }
}
