/*
 * Subclass of the sub-header widget that records the adapter passed to setAdapter, so that
 * getAdapter can return it.
 */
package huawei.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwsubheader.widget.HwSubHeader.SubHeaderRecyclerAdapter;
import com.huawei.uikit.phone.hwsubheader.widget.HwSubHeader;

/**
 * extend HwSubHeader class
 */
public class HwSubHeaderEx extends HwSubHeader {
    /**
     * Null until setAdapter is called; holds only what was passed through this class's setAdapter.
     */
    private SubHeaderRecyclerAdapter adapter;

    public HwSubHeaderEx(Context context) {
        super(context);
    }

    public HwSubHeaderEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHeaderRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SubHeaderRecyclerAdapter adapter) {
        // The superclass receives the adapter first, and the field is then updated to match.
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
