/*
 * Holds service-location settings assembled through the nested Builder: callers chain setters on a
 * Builder, then build copies its fields into a new instance through the private constructor. The
 * Builder starts with agreementSigned and hookHttpHeaderResponse set to true and the other flags
 * set to false. The application context lives in a static field. Every instance shares it, each
 * build replaces it, and getAppContext reads it without needing an instance.
 */
package com.huawei.browser.grs.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

/**
 * Immutable settings bag produced by Builder; only agreementSigned can change after build.
 */
public class ServiceLocationConfig {
    private static final String LOG_TAG = "ServiceLocationConfig";

    private boolean agreementSigned;

    private boolean hookHttpHeaderResponse;

    private boolean forceSetServiceCountryToCn;

    private boolean forceDefaultLocation;

    @Nullable
    private String localDefaultLocations;

    /**
     * The field is static even though the instance constructor sets it, so a build whose Builder
     * never received a context resets it to null for every reader.
     */
    @Nullable
    private static Context appContext;

    @Nullable
    private String serverConfigureLocations;

    @Nullable
    private ThreadExecutor executor;

    @Nullable
    public static Context getAppContext() {
        return appContext;
    }

    @Nullable
    public ThreadExecutor getExecutor() {
        return executor;
    }

    @Nullable
    public String getServerConfigureLocations() {
        return serverConfigureLocations;
    }

    @Nullable
    public String getLocalDefaultLocations() {
        return localDefaultLocations;
    }

    public boolean isAgreementSigned() {
        return agreementSigned;
    }

    public boolean isForceSetServiceCountryToCn() {
        return forceSetServiceCountryToCn;
    }

    public boolean isHookHttpHeaderResponse() {
        return hookHttpHeaderResponse;
    }

    public boolean isForceDefaultLocation(){
        return forceDefaultLocation;
    }

    /**
     * This is the only setter on the built object, and it changes only this instance, not the
     * Builder it came from.
     */
    public void setAgreementSigned(boolean isAgreementSigned) {
        this.agreementSigned = isAgreementSigned;
    }

    /**
     * Only Builder.build reaches this constructor. Each Builder field is read once here, so later
     * changes to the Builder do not affect an instance that is already built.
     */
    private ServiceLocationConfig(Builder builder) {
        this.executor = builder.executor;
        this.agreementSigned = builder.agreementSigned;
        this.forceDefaultLocation = builder.forceDefaultLocation;
        this.forceSetServiceCountryToCn = builder.forceSetServiceCountryToCn;
        this.localDefaultLocations = builder.serverConfigureLocations;
        this.hookHttpHeaderResponse = builder.hookHttpHeaderResponse;
        this.serverConfigureLocations = builder.fallbackLocations;
        appContext = builder.appContext;
    }

    public static class Builder {
        @Nullable
        private ThreadExecutor executor;
        /**
         * Defaults to true, so a config built without calling setAgreementSigned counts as signed.
         */
        private boolean agreementSigned = true;
        private boolean forceSetServiceCountryToCn;
        private boolean forceDefaultLocation = false;
        /**
         * Also defaults to true, so the only way to turn it off is
         * setHookHttpHeaderResponse(false).
         */
        private boolean hookHttpHeaderResponse = true;
        @Nullable
        private String serverConfigureLocations;
        @Nullable
        private String localDefaultLocations;
        @Nullable
        private String fallbackLocations;
        @Nullable
        private Context appContext;

        public Builder setFallbackLocations(String fallbackLocations) {
            this.fallbackLocations = fallbackLocations;
            return this;
        }

        public Builder setAppContext(Context appContext) {
            this.appContext = appContext;
            return this;
        }

        public Builder setForceSetServiceCountryToCn(boolean forceSetServiceCountryToCn) {
            this.forceSetServiceCountryToCn = forceSetServiceCountryToCn;
            return this;
        }

        public Builder setAgreementSigned(boolean isAgreementSign) {
            this.agreementSigned = isAgreementSign;
            return this;
        }

        public Builder setLocalDefaultLocations(String sourceJson) {
            this.localDefaultLocations = sourceJson;
            return this;
        }

        public Builder setServerConfigureLocations(@Nullable String serverConfigureLocations) {
            this.serverConfigureLocations = serverConfigureLocations;
            return this;
        }

        public Builder setExecutor(ThreadExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setForceDefaultLocation(boolean forceDefaultLocation){
            this.forceDefaultLocation = forceDefaultLocation;
            return this;
        }

        public Builder setHookHttpHeaderResponse(boolean hookHttpHeaderResponse) {
            this.hookHttpHeaderResponse = hookHttpHeaderResponse;
            return this;
        }

        /**
         * Debug text that build logs. It reports the two flags and two location strings shown here
         * and leaves out the executor, the context, forceDefaultLocation and the fallback
         * locations.
         */
        @Override
        @NonNull
        public String toString() {
            return "Builder{" + "mIsAgreementSignAgreed=" + agreementSigned + ", mForceSetServiceCountryToCn="
                + forceSetServiceCountryToCn + ", mLocalDefaultLocations='" + localDefaultLocations + '\''
                + ", mServerConfigureLocations='" + serverConfigureLocations + '\'' + ", mHookHttpHeaderResponse="
                + hookHttpHeaderResponse + '}';
        }

        /**
         * Logs the Builder only when Logger reports debug support, then creates a fresh config.
         * Calling it twice gives two independent instances that still share the static context.
         */
        public ServiceLocationConfig build() {
            if (Logger.isSupportDebug()) {
                Logger.d(LOG_TAG, toString());
            }
            return new ServiceLocationConfig(this);
        }
    }
}
