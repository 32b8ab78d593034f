// Stand-in for the unserved UI-kit widget library (Hw* widgets): a list header area whose rows come from a
// SubHeaderRecyclerAdapter.
package com.huawei.uikit.hwsubheader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HwSubHeader extends LinearLayout {
    private final RecyclerView recyclerView;

    public HwSubHeader(Context context) {
        this(context, null);
    }

    public HwSubHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(SubHeaderRecyclerAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Adapter of the header rows; getHeaderViewAsPos gives the header view shown for a position. */
    public abstract static class SubHeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract View getHeaderViewAsPos(int position, Context context);

        public abstract int getItemType(int position);
    }
}
