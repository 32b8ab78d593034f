/*
 * Drives a loading-placeholder screen from a single ObservableBoolean dark-mode flag. The status
 * text, title, subtitle, image area and logo are restyled through NightModeBindingAdapters, and
 * ten included list-item bindings, five night and five day, are told whether to show. setDarkMode
 * registers the observable in local slot 0, so both a new observable and a change to its value set
 * dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings reads and clears the bits,
 * restyles every view when either bit is set, and then runs each include's own pending work.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class QuestionAnswerLoadingLayoutBinding extends LiteUiSdkQuestionAnswerLoadingLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The 17 slots are filled as follows: slot 0 is the root loading layout, slots 1-5 are
        // tagged views, slots 6-10 receive the night item bindings, slots 11-15 the day item
        // bindings, and slot 16 the status bar view found by id.
        includedLayouts = new IncludedLayouts(17);
        includedLayouts.setIncludes(0, new String[]{"lite_ui_sdk_question_answer_list_item_night", "lite_ui_sdk_question_answer_list_item_night", "lite_ui_sdk_question_answer_list_item_night", "lite_ui_sdk_question_answer_list_item_night", "lite_ui_sdk_question_answer_list_item_night", "lite_ui_sdk_question_answer_list_item", "lite_ui_sdk_question_answer_list_item", "lite_ui_sdk_question_answer_list_item", "lite_ui_sdk_question_answer_list_item", "lite_ui_sdk_question_answer_list_item"}, new int[]{6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, new int[]{R.layout.lite_ui_sdk_question_answer_list_item_night, R.layout.lite_ui_sdk_question_answer_list_item_night, R.layout.lite_ui_sdk_question_answer_list_item_night, R.layout.lite_ui_sdk_question_answer_list_item_night, R.layout.lite_ui_sdk_question_answer_list_item_night, R.layout.lite_ui_sdk_question_answer_list_item, R.layout.lite_ui_sdk_question_answer_list_item, R.layout.lite_ui_sdk_question_answer_list_item, R.layout.lite_ui_sdk_question_answer_list_item, R.layout.lite_ui_sdk_question_answer_list_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.huawei.litefeedskit.R.id.info_flow_detail_status_bar, 16);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final HwTextView statusText;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemNightBinding nightItemOne;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemNightBinding nightItemTwo;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemNightBinding nightItemThree;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemNightBinding nightItemFour;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemNightBinding nightItemFive;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemBinding listItemOne;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemBinding listItemTwo;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemBinding listItemThree;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemBinding listItemFour;

    @Nullable
    private final LiteUiSdkQuestionAnswerListItemBinding listItemFive;

    public QuestionAnswerLoadingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 17,
            includedLayouts, viewIdMap));
    }

    private QuestionAnswerLoadingLayoutBinding(DataBindingComponent bindingComponent, View rootView,
        Object[] bindings) {
        // The superclass takes the image area, loading layout, logo, status bar, subtitle and
        // title in that order. These indices must match the slots mapBindings fills, or a cast
        // fails or the wrong view is wired.
        super(bindingComponent, rootView, 1,
            (LinearLayout) bindings[4],
            (LinearLayout) bindings[0],
            (ImageView) bindings[5],
            (View) bindings[16],
            (View) bindings[3],
            (View) bindings[2]);
        // Clears the tags mapBindings used to locate these views, so they are not matched again.
        this.infoFlowDetailImageArea.setTag(null);
        this.infoFlowDetailLoadingLayout.setTag(null);
        this.infoFlowDetailNewsLogo.setTag(null);
        this.infoFlowDetailSubtitle.setTag(null);
        this.infoFlowDetailTitle.setTag(null);
        // Each include is cast from its slot and attached with setContainedBinding, which routes
        // its rebinds through this parent.
        this.nightItemOne = (LiteUiSdkQuestionAnswerListItemNightBinding) bindings[6];
        setContainedBinding(this.nightItemOne);
        this.nightItemTwo = (LiteUiSdkQuestionAnswerListItemNightBinding) bindings[7];
        setContainedBinding(this.nightItemTwo);
        this.nightItemThree = (LiteUiSdkQuestionAnswerListItemNightBinding) bindings[8];
        setContainedBinding(this.nightItemThree);
        this.nightItemFour = (LiteUiSdkQuestionAnswerListItemNightBinding) bindings[9];
        setContainedBinding(this.nightItemFour);
        this.nightItemFive = (LiteUiSdkQuestionAnswerListItemNightBinding) bindings[10];
        setContainedBinding(this.nightItemFive);
        this.listItemOne = (LiteUiSdkQuestionAnswerListItemBinding) bindings[11];
        setContainedBinding(this.listItemOne);
        this.listItemTwo = (LiteUiSdkQuestionAnswerListItemBinding) bindings[12];
        setContainedBinding(this.listItemTwo);
        this.listItemThree = (LiteUiSdkQuestionAnswerListItemBinding) bindings[13];
        setContainedBinding(this.listItemThree);
        this.listItemFour = (LiteUiSdkQuestionAnswerListItemBinding) bindings[14];
        setContainedBinding(this.listItemFour);
        this.listItemFive = (LiteUiSdkQuestionAnswerListItemBinding) bindings[15];
        setContainedBinding(this.listItemFive);
        this.statusText = (HwTextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit. Together with the dark-mode bit 0x1 it forms the 0x3 mask
            // tested in executeBindings.
            mDirtyFlags = 0x2L;
        }
        nightItemOne.invalidateAll();
        nightItemTwo.invalidateAll();
        nightItemThree.invalidateAll();
        nightItemFour.invalidateAll();
        nightItemFive.invalidateAll();
        listItemOne.invalidateAll();
        listItemTwo.invalidateAll();
        listItemThree.invalidateAll();
        listItemFour.invalidateAll();
        listItemFive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include counts as pending even when this binding's own flags are 0.
        if (nightItemOne.hasPendingBindings()) {
            return true;
        }
        if (nightItemTwo.hasPendingBindings()) {
            return true;
        }
        if (nightItemThree.hasPendingBindings()) {
            return true;
        }
        if (nightItemFour.hasPendingBindings()) {
            return true;
        }
        if (nightItemFive.hasPendingBindings()) {
            return true;
        }
        if (listItemOne.hasPendingBindings()) {
            return true;
        }
        if (listItemTwo.hasPendingBindings()) {
            return true;
        }
        if (listItemThree.hasPendingBindings()) {
            return true;
        }
        if (listItemFour.hasPendingBindings()) {
            return true;
        }
        if (listItemFive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the dark-mode id is accepted; any other id returns false.
        if (StatusCodes.CODE_63 == variableId) {
            setDarkMode((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(@Nullable ObservableBoolean darkMode) {
        // Slot 0 is the single local field declared in the constructor. Registering here moves the
        // change listener onto the new observable, so later value changes arrive in onFieldChange.
        updateRegistration(0, darkMode);
        this.mDarkMode = darkMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StatusCodes.CODE_63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onDarkModeChanged((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onDarkModeChanged(ObservableBoolean darkMode, int fieldId) {
        // Only the StatusCodes.CODE_0 field id sets the dark-mode bit; other ids are ignored and
        // return false.
        if (fieldId == StatusCodes.CODE_0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nightItemOne.setLifecycleOwner(lifecycleOwner);
        nightItemTwo.setLifecycleOwner(lifecycleOwner);
        nightItemThree.setLifecycleOwner(lifecycleOwner);
        nightItemFour.setLifecycleOwner(lifecycleOwner);
        nightItemFive.setLifecycleOwner(lifecycleOwner);
        listItemOne.setLifecycleOwner(lifecycleOwner);
        listItemTwo.setLifecycleOwner(lifecycleOwner);
        listItemThree.setLifecycleOwner(lifecycleOwner);
        listItemFour.setLifecycleOwner(lifecycleOwner);
        listItemFive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Locals start at defaults, but each one is only read inside the same 0x3-masked blocks
        // that assign it.
        int infoFlowDetailLoadingLayoutBindingDrawableCodesBg = 0;
        int infoFlowDetailNewsLogoBindingDrawableImgBg = 0;
        boolean darkModeGet = false;
        boolean darkModeGetItemIsShow = false;
        int infoFlowDetailImageAreaViewAppearanceEventColor = 0;
        int statusTextColor = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean darkMode = mDarkMode;

        if ((dirtyFlags & 0x3L) != 0) {
            // These resource ids do not depend on dark mode. The mode reaches setViewNightMode
            // separately as the darkModeGet argument.
            infoFlowDetailLoadingLayoutBindingDrawableCodesBg = R.drawable.lite_ui_sdk_drawable_info_flow_loading_bg;
            statusTextColor = R.color.lite_ui_sdk_detail_loading_color;

            infoFlowDetailNewsLogoBindingDrawableImgBg = R.drawable.lite_ui_sdk_ic_news_logo;
            infoFlowDetailImageAreaViewAppearanceEventColor = R.color.lite_ui_sdk_info_flow_loading_item;

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Registers slot 0 again, so the observable being read here is the one being listened
            // to.
            updateRegistration(0, darkMode);

            // A null observable leaves darkModeGet false, so the screen binds as day mode. For
            // example, with darkMode null, the night items receive null and the day items receive
            // true.
            if (darkMode != null) {
                darkModeGet = darkMode.get();
            }
            // the day-mode list items are shown only while dark mode is off
            darkModeGetItemIsShow = !darkModeGet;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image area, subtitle and title share one color id, while the loading layout and
            // logo each get their own drawable, all in the same argument position.
            NightModeBindingAdapters.setViewNightMode(this.infoFlowDetailImageArea, 0, 0, 0, 0, infoFlowDetailImageAreaViewAppearanceEventColor, 0, 0, 0, 0, 0, darkModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.infoFlowDetailLoadingLayout, 0, 0, 0, 0, infoFlowDetailLoadingLayoutBindingDrawableCodesBg, 0, 0, 0, 0, 0, darkModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.infoFlowDetailNewsLogo, 0, 0, 0, 0, infoFlowDetailNewsLogoBindingDrawableImgBg, 0, 0, 0, 0, 0, darkModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.infoFlowDetailSubtitle, 0, 0, 0, 0, infoFlowDetailImageAreaViewAppearanceEventColor, 0, 0, 0, 0, 0, darkModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.infoFlowDetailTitle, 0, 0, 0, 0, infoFlowDetailImageAreaViewAppearanceEventColor, 0, 0, 0, 0, 0, darkModeGet, null);
            // Night items receive the observable itself, while day items receive the inverted
            // boolean taken above. With darkMode holding true, the night items get the observable
            // and the day items get false.
            this.nightItemOne.setIsShow(darkMode);
            this.nightItemTwo.setIsShow(darkMode);
            this.nightItemThree.setIsShow(darkMode);
            this.nightItemFour.setIsShow(darkMode);
            this.nightItemFive.setIsShow(darkMode);

            this.listItemOne.setIsShow(darkModeGetItemIsShow);
            this.listItemTwo.setIsShow(darkModeGetItemIsShow);
            this.listItemThree.setIsShow(darkModeGetItemIsShow);
            this.listItemFour.setIsShow(darkModeGetItemIsShow);
            this.listItemFive.setIsShow(darkModeGetItemIsShow);

            // The status text passes its color id in the first value position, unlike the other
            // views.
            NightModeBindingAdapters.setViewNightMode(this.statusText, statusTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, darkModeGet, null);
        }
        // Runs each include's pending bindings on every pass, even when neither bit was set, so
        // their setIsShow changes take effect now instead of waiting for their own rebind.
        executeBindingsOn(nightItemOne);
        executeBindingsOn(nightItemTwo);
        executeBindingsOn(nightItemThree);
        executeBindingsOn(nightItemFour);
        executeBindingsOn(nightItemFive);
        executeBindingsOn(listItemOne);
        executeBindingsOn(listItemTwo);
        executeBindingsOn(listItemThree);
        executeBindingsOn(listItemFour);
        executeBindingsOn(listItemFive);
    }
}
