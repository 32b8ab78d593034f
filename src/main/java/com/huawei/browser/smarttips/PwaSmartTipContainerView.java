/*
 * Custom container view that inflates a data-binding layout into itself so the shared base class
 * can work through the bound child views. Every constructor leads to the four-argument one, which
 * creates the binding. A static binding adapter copies four layout attributes into the binding as
 * variables. The overridden getters return the fold icon, detail area, container, two action
 * texts, placeholder and current tip item to the base class.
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
import com.huawei.browser.databinding.PwaSmartTipContainerLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PwaSmartTipContainerView extends SmartTipContainerBaseView {
    private static final String TAG = "PwaSmartTipContainerView";

    @NonNull
    private final PwaSmartTipContainerLayoutBinding binding;

    public PwaSmartTipContainerView(Context context) {
        this(context, null);
    }

    public PwaSmartTipContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwaSmartTipContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors pass zero for the missing style arguments, and the binding is
     * created only after the superclass constructor returns.
     */
    public PwaSmartTipContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this view as parent with attach set to true adds the inflated layout root as a
        // child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pwa_smart_tip_container_layout,
                this, true);
    }

    /**
     * With requireAll left at its default of true, data binding uses this adapter only where a
     * layout sets all four attributes.
     */
    @BindingAdapter({"inNightMode", "uiChangeViewModel", "viewModel", "smartTipItem"})
    public static void bindSmartTipItem(PwaSmartTipContainerView view,
                                        ObservableBoolean inNightMode, UiChangeViewModel uiChangeViewModel,
                                        WisdomTipsViewModel wisdomTipsViewModel, SmartTipItem smartTipItem) {
        // generated data binding variable ids
        if (inNightMode != null) {
            // A null argument is skipped, so the matching binding variable keeps its earlier
            // value.
            view.binding.setVariable(118, inNightMode);
        }
        if (uiChangeViewModel != null) {
            view.binding.setVariable(313, uiChangeViewModel);
        }
        if (wisdomTipsViewModel != null) {
            view.binding.setVariable(325, wisdomTipsViewModel);
        }
        if (smartTipItem != null) {
            view.binding.setVariable(268, smartTipItem);
            // The message is built only when debug logging is on, so normal runs never read the
            // title and fold state here.
            if (Logger.isDebugEnabled()) {
                String lineSeparator = System.lineSeparator();
                Logger.debugLog(TAG, "SmartTipAnimUtils" + lineSeparator + "smartTipItem.pwaSubTitle "
                        + smartTipItem.titleLiveData.getValue() + lineSeparator
                        + "smartTipItem.isFold() " + smartTipItem.isFold() + lineSeparator
                );
            }
        }
    }

    @NonNull
    @Override
    protected ImageView getImgFold() {
        return binding.imgFold;
    }

    @NonNull
    @Override
    protected LinearLayout getLlTipDetail() {
        return binding.llTipDetail;
    }

    @NonNull
    @Override
    protected LinearLayout getSmartTipContainer() {
        return binding.smartTipContainer;
    }

    /**
     * Nullable because it returns whatever item the binding currently holds, which is null until
     * one has been set.
     */
    @Nullable
    @Override
    protected SmartTipItem getSmartTipItem() {
        return binding.getSmartTipItem();
    }

    @NonNull
    @Override
    protected HwTextView getTvDownload() {
        return binding.tvDownload;
    }

    @NonNull
    @Override
    protected HwTextView getTvIgnore() {
        return binding.tvIgnore;
    }

    @NonNull
    @Override
    protected View getVPlace() {
        return binding.vPlace;
    }
}
