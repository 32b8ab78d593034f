// Stand-in for the unserved UI-kit widget library (Hw* widgets): a bottom sheet container that keeps its state and tells listeners of changes.
package com.huawei.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HwBottomSheet extends FrameLayout {
    public enum SheetState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface SheetSlideListener {
        void onSheetSlide(View bottomSheet, float slideOffset);

        void onSheetStateChanged(View view, SheetState sheetState, SheetState sheetStateNew);
    }

    private final List<SheetSlideListener> listeners = new ArrayList<>();
    private SheetState sheetState = SheetState.COLLAPSED;
    private int sheetHeight;
    private int heightGap;
    private boolean forceShowIndicate = true;

    public HwBottomSheet(Context context) {
        super(context);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSheetSlideListener(SheetSlideListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public SheetState getSheetState() {
        return sheetState;
    }

    public void setSheetState(SheetState state) {
        if (state == null || state == sheetState) {
            return;
        }
        SheetState old = sheetState;
        sheetState = state;
        // Here the state changes at once and each listener gets one slide offset, 1 for EXPANDED
        // and 0 otherwise, whereas the library's sheet slides there and reports offsets along the
        // way.
        float offset = state == SheetState.EXPANDED ? 1f : 0f;
        for (SheetSlideListener listener : new ArrayList<>(listeners)) {
            listener.onSheetSlide(this, offset);
            listener.onSheetStateChanged(this, old, state);
        }
    }

    public void setSheetHeight(int height) {
        this.sheetHeight = height;
    }

    public void setHeightGap(int gap) {
        this.heightGap = gap;
    }

    public void setForceShowIndicateEnabled(boolean enabled) {
        this.forceShowIndicate = enabled;
    }
}
