/*
 * Snack bar for novel-type content. After inflation it binds the image url when one is present,
 * sets the title and subtitle text, the UI view model and whether the source is H5. Its open and
 * close handlers go to the base card-click and close-button logic.
 */
package com.huawei.browser.talravia.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.databinding.TalraViaSnackbarNovelBinding;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.log.Logger;

import talravia.model.TalraViaInfo;

/**
 * Title and subtitle are set as plain text, and unlike TalraViaSnackBar there is no
 * default-image fallback.
 */
public class TalraViaNovelSnackBar extends BaseTalraViaSnackBar<TalraViaSnackbarNovelBinding> {
    private static final String TAG = "TalraViaNovelSnackBar";

    public TalraViaNovelSnackBar(@NonNull TalraViaInfo data) {
        super(data);
    }

    private void bindImage(@NonNull TalraViaSnackbarNovelBinding binding) {
        String imageUrl = mData.getImageUrl();
        // With an empty url, only an error is logged and the binding's image is left unset.
        if (TextUtils.isEmpty(imageUrl)) {
            Logger.errorLog(TAG, "Novel imageUrl is null");
            return;
        }

        binding.setImgUrl(imageUrl);
    }

    @Override
    protected void onFinishInflate(@NonNull TalraViaSnackbarNovelBinding binding) {
        bindImage(binding);
        bindTitles(binding);
        binding.setUiChangeViewModel(mUiChangeViewModel);
        binding.setIsFromWebPage(mData.getSourceType() == TalraViaSource.H5);
        // Routing opens through onCardClick also sends the base class's click report.
        binding.setOpenHandler(this::onCardClick);
        binding.setCloseHandler(this::onCloseBtnClick);
    }

    private void bindTitles(@NonNull TalraViaSnackbarNovelBinding binding) {
        binding.tvContentTitle.setText(mData.getTitle());
        binding.tvContentSubtitle.setText(mData.getSubTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.internal_push_snackbar_novel;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
