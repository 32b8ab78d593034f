package com.huawei.browser.widget.ars;

/**
 * Draw wave with energy.
 */
public interface IMLAsrWavePainter {
    /**
     * Use the default style to draw the energy
     *
     * @param energy Voice input energy
     */
    void paint(double energy);
}
