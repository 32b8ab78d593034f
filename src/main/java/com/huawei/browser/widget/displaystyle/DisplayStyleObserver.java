package com.huawei.browser.widget.displaystyle;

/**
 * Allow to track changes to {@link DisplayStyleConfig.DisplayStyle}.
 */
public interface DisplayStyleObserver {
    /**
     * Notify the observers of a new display Style.
     *
     * @param newDisplayStyle the new display style.
     */
    void onDisplayStyleChanged(DisplayStyleConfig.DisplayStyle newDisplayStyle);
}
