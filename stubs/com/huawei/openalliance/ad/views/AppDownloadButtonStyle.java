// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppDownloadButtonStyle (the looks of the
// download button per state; subclasses fill them in).
package com.huawei.openalliance.ad.views;

public class AppDownloadButtonStyle {
    protected Style normalStyle = new Style();

    protected Style processingStyle = new Style();

    protected Style installingStyle = new Style();

    protected android.graphics.drawable.Drawable cancelBtnDrawable;

    public static class Style {
        protected android.graphics.drawable.Drawable background;

        protected int textColor;

        public void setBackground(android.graphics.drawable.Drawable background) {
            this.background = background;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }
}
