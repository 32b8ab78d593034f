package com.huawei.browser.nfc;

import androidx.annotation.Nullable;

/**
 * nfc beam provide abstraction
 *
 */
public interface BeamProvider {

    /**
     * get current tab url for nfc beam
     *
     * @return the tab url
     */
    @Nullable
    String getTabUrlForBeam();
}
