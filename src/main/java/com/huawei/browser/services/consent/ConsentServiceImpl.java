/*
 * Bridges the app's personalised-ads choice and the HMS ads consent SDK behind the ConsentService
 * interface. Every method that reaches the SDK first asks the canUseConsentSdk supplier and
 * returns quietly when it says no. initConsentStatus runs once and copies the local value into the
 * SDK only when the SDK holds none. setConsentStatus pushes a local change to the SDK.
 * checkAndUpdateConsentStatus reads the SDK value, at most once per interval, and hands it to the
 * registered listeners on the calling thread.
 */
package com.huawei.browser.services.consent;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;
import com.huawei.hms.ads.consent.bean.AdProvider;
import com.huawei.hms.ads.consent.constant.ConsentStatus;
import com.huawei.hms.ads.consent.inter.Consent;
import com.huawei.hms.ads.consent.inter.ConsentUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentServiceImpl implements ConsentService {
    private static final String TAG = "ConsentServiceImpl";

    /**
     * Minimum gap, in whole minutes, between two SDK reads in checkAndUpdateConsentStatus.
     */
    public static final int MIN_UPDATE_INTERVAL_MINUTES = 10;

    private final Context context;

    private final Supplier<Boolean> canUseConsentSdk;

    /**
     * Time of the last SDK read; starting at -1 makes the first gap huge, so the first check
     * passes the interval test.
     */
    private long lastUpdateTimeMillis = -1L;

    private final List<ConsentChangListener> listeners = new ArrayList<>();

    /**
     * Set by the first initConsentStatus call and never cleared, so later calls return at once
     * even if the first one stopped at the SDK gate.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public ConsentServiceImpl(Context context, Supplier<Boolean> canUseConsentSdk) {
        this.context = context;
        this.canUseConsentSdk = canUseConsentSdk;
    }

    private static void notifyListener(boolean isPersonalization, ConsentChangListener it) {
        it.onConsentChange(isPersonalization);
    }

    @Override
    public void addConsentChangListener(ConsentChangListener consentChangListener) {
        Logger.i(TAG, "addConsentChangListener: ");
        // Duplicates are found with equals, so registering the same listener twice still notifies
        // it only once per update.
        if (listeners.contains(consentChangListener)) {
            Logger.i(TAG, "ConsentChangListener has exist.");
        } else {
            listeners.add(consentChangListener);
        }
    }

    @Override
    public void checkAndUpdateConsentStatus() {
        Logger.i(TAG, "checkAndUpdateConsentStatus: ");
        if (!SafeUnbox.unbox(canUseConsentSdk.get())) {
            Logger.i(TAG, "checkAndUpdateConsentStatus: can not use consent sdk.");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs keeps a clock that moved backwards from blocking updates; toMinutes truncates,
        // so a gap of 9 minutes 59 seconds counts as 9 and is skipped, while exactly 10 minutes
        // passes.
        long timeout =
                TimeUnit.MILLISECONDS.toMinutes(Math.abs(currentTimeMillis - lastUpdateTimeMillis));
        if (timeout < MIN_UPDATE_INTERVAL_MINUTES) {
            Logger.i(TAG, "The interval is less than 60 minutes. no need update.");
            return;
        }
        // The timestamp is stored before the SDK read, so a null result still uses up the
        // interval.
        lastUpdateTimeMillis = currentTimeMillis;
        Integer value = Consent.getInstance(context).getNpaAccordingToServerConsent();
        if (value == null) {
            Logger.i(TAG, "SDK value is null, no need update.");
            return;
        }
        // Only the value 0 counts as personalised; 1 or any other SDK value is passed on as
        // non-personalised.
        boolean isPersonalization = value.equals(ConsentConstants.PERSONALIZED);
        Logger.i(TAG, "update local value. isPersonalizationFromSdk is " + isPersonalization);
        listeners.forEach(it -> notifyListener(isPersonalization, it));
    }

    @Override
    public @Nullable Integer getNpaAccordingToServerConsent() {
        Logger.i(TAG, "getNpaAccordingToServerConsent: ");
        if (!SafeUnbox.unbox(canUseConsentSdk.get())) {
            Logger.i(TAG, "getNpaAccordingToServerConsent: can not use consent sdk.");
            return null;
        }
        // May still be null when the SDK itself holds no server consent value.
        return Consent.getInstance(context).getNpaAccordingToServerConsent();
    }


    @Override
    public void initConsentStatus(boolean isPersonalization) {
        // compareAndSet lets exactly one caller through, even when several threads call at once.
        if (!initialized.compareAndSet(false, true)) {
            Logger.i(TAG, "hasInit ");
            return;
        }
        Logger.i(TAG, "initConsentStatus: ");
        if (!SafeUnbox.unbox(canUseConsentSdk.get())) {
            Logger.i(TAG, "initConsentStatus: can not use consent sdk.");
            return;
        }
        Consent consent = Consent.getInstance(context);
        consent.requestConsentUpdate(new ConsentUpdateListener() {
            @Override
            public void onSuccess(ConsentStatus status, boolean isNeedConsent,
                    List<AdProvider> adProviders) {
                Integer npa = consent.getNpaAccordingToServerConsent();
                // A null SDK value means no consent is stored, so the local choice is written to
                // the SDK; an existing SDK value wins and is left unchanged.
                if (npa == null) {
                    Logger.i(TAG, "onSuccess: SDK value is null, "
                            + "synchronize the local value to the SDK. "
                            + "isPersonalization: "
                            + isPersonalization);
                    consent.setConsentStatus(ConsentStatus.forValue(
                            isPersonalization ? ConsentConstants.PERSONALIZED
                                    : ConsentConstants.NON_PERSONALIZED));
                } else {
                    Logger.i(TAG, "onSuccess: no need update sdk.");
                }
            }

            @Override
            public void onFail(String errorDescription) {

            }
        });
    }

    @Override
    public void setConsentStatus(boolean isPersonalization) {
        Logger.i(TAG, "setConsentStatus: isPersonalization " + isPersonalization);
        if (!SafeUnbox.unbox(canUseConsentSdk.get())) {
            Logger.i(TAG, "setConsentStatus: can not use consent sdk.");
            return;
        }
        // Maps true to PERSONALIZED (0) and false to NON_PERSONALIZED (1); listeners are not told
        // here and only learn of changes through checkAndUpdateConsentStatus.
        Consent.getInstance(context).setConsentStatus(ConsentStatus.forValue(
                isPersonalization ? ConsentConstants.PERSONALIZED
                        : ConsentConstants.NON_PERSONALIZED));
    }
}
