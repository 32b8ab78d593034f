/*
 * Wraps a SmartTipModel for display, giving a title as LiveData and a moving flag driven by the
 * swipe layout. The fold state is not stored here; it is read and written through the model, so
 * items sharing a model see the same value. A title is set only for add-PWA tips, from a string
 * resource with the app name; other types leave titleLiveData without a value.
 */
package com.huawei.browser.smarttips;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;

/**
 * Smart tip item.
 */
public class SmartTipItem {
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    @NonNull
    public SmartTipModel smartTipModel;
    private boolean moving;

    public SmartTipItem(Context context, @NonNull SmartTipModel smartTipModel) {
        // Uses the model's current fold flag, which writes the same value back.
        this(context, smartTipModel, smartTipModel.isFold());
    }

    public SmartTipItem(Context context, @NonNull SmartTipModel smartTipModel, boolean isFold) {
        this.smartTipModel = smartTipModel;
        // setFold is final, so this constructor call cannot reach a subclass override.
        setFold(isFold);
        if (smartTipModel.isAddPwa()) {
            titleLiveData.setValue(
                context.getString(R.string.snack_bar_add_title, smartTipModel.getAppName()));
        }
    }

    public boolean isFold() {
        return smartTipModel.isFold();
    }

    public boolean isMoving() {
        return moving;
    }

    public final void setFold(boolean fold) {
        smartTipModel.setFold(fold);
    }

    public void setMoving(boolean isMoving) {
        this.moving = isMoving;
    }
}
