// Stand-in for the unserved UI-kit widget library (Hw* widgets): plain stand-in for HwSubHeader.
package com.huawei.uikit.hwsubheader.widget;

public class HwSubHeader extends android.widget.LinearLayout {
    public HwSubHeader(android.content.Context context) {
        super(context);
    }

    public HwSubHeader(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubHeader(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SubHeaderRecyclerAdapter {
        public android.view.View getHeaderViewAsPos(int i, android.content.Context context) {
            return null;
        }
    
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return null;
        }
    
        public int getItemType(int position) {
            return 0;
        }
    
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            
        }
    
        public int getItemCount() {
            return 0;
        }
    }
}
