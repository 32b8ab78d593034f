// Stand-in for the unserved UI-kit widget library (Hw* widgets): one tab of an HwSubTabWidget.
package com.huawei.uikit.hwsubtab.widget;

/**
 * One tab's text, tag and listener; position stays -1 until the widget adds the tab, and setText
 * refreshes the widget's view of it.
 */
public class HwSubTab {
    private final HwSubTabWidget widget;
    private CharSequence text;
    private Object tag;
    private HwSubTabListener callback;
    private int position = -1;

    HwSubTab(HwSubTabWidget widget, CharSequence text) {
        this.widget = widget;
        this.text = text;
    }

    public HwSubTab setText(CharSequence text) {
        this.text = text;
        if (widget != null) {
            widget.updateTabView(this);
        }
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setSubTabListener(HwSubTabListener listener) {
        this.callback = listener;
    }

    public HwSubTabListener getCallback() {
        return callback;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
