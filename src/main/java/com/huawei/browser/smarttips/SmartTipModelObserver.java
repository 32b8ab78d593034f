package com.huawei.browser.smarttips;

/**
 * Smart tip model observer.
 */
public abstract class SmartTipModelObserver {
    /**
     * Called when a new smart tip is added.
     *
     * @param node The smart tip model.
     */
    public void smartTipNodeAdded(SmartTipModel node) {
        // Additions, changes and removals all funnel into smartTipModelChanged by default.
        // Override a specific callback only to treat that event differently.
        smartTipModelChanged(node);
    }

    /**
     * Called when a smart tip is changed.
     *
     * @param node The smart tip model.
     */
    public void smartTipNodeChanged(SmartTipModel node) {
        smartTipModelChanged(node);
    }

    /**
     * Called when a smart tip is removed.
     *
     * @param node The smart tip model.
     */
    public void smartTipNodeRemoved(SmartTipModel node) {
        smartTipModelChanged(node);
    }

    /**
     * Called when the smart tip is changed.
     *
     * @param node The smart tip model.
     */
    public abstract void smartTipModelChanged(SmartTipModel node);
}
