/*
 * Concrete smart tip card whose children come from a data-bound layout that the constructor
 * inflates into this view. The base class's abstract getters return the binding's views. The item
 * comes from the binding's own variable, so the item pushed in by bindSmartTipView is the one that
 * fold clicks read and flip. bindSmartTipView is the data-binding entry point that forwards layout
 * attributes into the binding.
 */
package com.huawei.browser.smarttips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SmartTipContainerLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SmartTipContainerView extends SmartTipContainerBaseView {
    private static final String TAG = "SmartTipContainerView";
    @NonNull
    private final SmartTipContainerLayoutBinding binding;

    public SmartTipContainerView(Context context) {
        this(context, null);
    }

    public SmartTipContainerView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTipContainerView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SmartTipContainerView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater from = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's views become children of this FrameLayout.
        binding =
                DataBindingUtil.inflate(
                        from, R.layout.smart_tip_container_layout, this, true);
    }

    /**
     * With the default requireAll, this adapter runs only when a layout sets all four attributes.
     * A null argument leaves that binding variable at its previous value.
     */
    @BindingAdapter(value = {"inNightMode", "uiChangeViewModel", "viewModel", "smartTipItem"})
    public static void bindSmartTipView(
            SmartTipContainerView view,
            ObservableBoolean inNightMode,
            UiChangeViewModel uiChangeViewModel,
            WisdomTipsViewModel viewModel,
            SmartTipItem smartTipItem) {
        // Binding variable ids generated for the layout
        if (inNightMode != null) {
            view.binding.setVariable(118, inNightMode);
        }
        if (uiChangeViewModel != null) {
            view.binding.setVariable(313, uiChangeViewModel);
        }
        if (viewModel != null) {
            view.binding.setVariable(325, viewModel);
        }
        if (smartTipItem != null) {
            view.binding.setVariable(268, smartTipItem);

            // Built only when debug logging is on; it reports the item's title value and fold
            // flag.
            if (Logger.isDebugEnabled()) {
                String lineSeparator = System.lineSeparator();
                String debugMessage =
                        "SmartTipAnimUtils"
                                + lineSeparator
                                + "smartTipItem.pwaSubTitle "
                                + smartTipItem.titleLiveData.getValue()
                                + lineSeparator
                                + "smartTipItem.isFold() "
                                + smartTipItem.isFold()
                                + lineSeparator;
                Logger.debugLog(TAG, debugMessage);
            }
        }
    }

    @Override
    @NonNull
    protected ImageView getImgFold() {
        return binding.imgFold;
    }

    @Override
    @NonNull
    protected LinearLayout getLlTipDetail() {
        return binding.llTipDetail;
    }

    @Override
    @NonNull
    protected LinearLayout getSmartTipContainer() {
        return binding.smartTipContainer;
    }

    @Override
    @Nullable
    protected SmartTipItem getSmartTipItem() {
        // Read from the binding on every call, so it reflects the latest item set there, or null
        // if none has been set.
        return binding.getSmartTipItem();
    }

    @Override
    @NonNull
    protected HwTextView getTvDownload() {
        return binding.tvDownload;
    }

    @Override
    @NonNull
    protected HwTextView getTvIgnore() {
        return binding.tvIgnore;
    }

    @Override
    @NonNull
    protected View getVPlace() {
        return binding.vPlace;
    }
}
