/*
 * Shows a web app prompt whose views come from a data-bound layout. Its icon is the data's bitmap
 * or, when that is missing, a default drawable. findSnackBarComponents hands the bound views to
 * the inherited fields, initBinding attaches the view models and the data, and updateSnackBarView
 * refreshes the icon. The start URL is held so the manager can include it when it reports what
 * happened to an add-to-screen bar.
 */
package com.huawei.browser.widget.snackbar;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.databinding.WebappSnackBarViewBinding;
import com.huawei.browser.log.Logger;

/**
 * Webapp SnackBar.
 */
public class WebappSnackBar extends BaseLayoutSnackBar<WebappSnackBarViewBinding> {
    private static final String TAG = "WebappSnackBar";

    @Nullable
    private ImageView iconView;

    /**
     * Set only through setStartUrl. If it is never set it stays null, and the manager's reports
     * then receive null.
     */
    @Nullable
    private String startUrl;

    public WebappSnackBar(final BrowserSnackBar.SnackBarType snackBarType, final SnackBarData snackBarData,
            final BrowserSnackBar.SnackBarListener snackBarListener) {
        super(snackBarType, snackBarData, snackBarListener);
    }

    private void updateIcon() {
        // Reached from updateSnackBarView, so the icon view must already have been found;
        // otherwise only an error is logged.
        if (iconView == null) {
            Logger.errorLog(TAG, "imageView is null");
            return;
        }
        // if the icon bitmap is missing, show default icon
        if (mData != null && mData.getIconBitmap() == null) {
            Logger.infoLog(TAG, "bigIconUrl is null, use default icon");
            iconView.setImageResource(R.drawable.ic_app_default);
            return;
        }
        // With no data at all, the icon is left as the layout sets it.
        if (mData != null) {
            iconView.setImageBitmap(mData.getIconBitmap());
        }
    }

    /**
     * Get start url.
     *
     * @return start url
     */
    @Nullable
    public String getStartUrl() {
        return startUrl;
    }

    /**
     * Set start url.
     *
     * @param absStartUrl absolute start url
     */
    public void setStartUrl(@Nullable final String absStartUrl) {
        startUrl = absStartUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webapp_snack_bar_view;
    }

    @Override
    protected void findSnackBarComponents() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "findSnackBarComponents, mBinding == null");
            return;
        }

        // Fills the inherited view fields from this layout's binding. iconView is the only view
        // that this class keeps itself.
        mBtnTextView = mBinding.tvSnackBarBtnText;
        mTextBtnLayout = mBinding.llSnackBarTextOpen;
        mPicBtnLayout = mBinding.llSnackBarPicClose;
        mMainTitleView = mBinding.tvSnackBarMainTitle;
        mContentView = mBinding.content;
        iconView = mBinding.ivSnackBarIcon;
        mBinding.setMatchParent(mIsMatchParent);
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        return mContentView;
    }

    @Override
    protected void initBinding() {
        if (mBinding != null && mMenuViewModel != null) {
            mBinding.setMenuViewModel(mMenuViewModel);
        }
        if (mBinding != null && mUiChangeViewModel != null) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
        // Each binding step checks for null on its own, so a missing view model does not stop the
        // data from being bound.
        if (mBinding != null && mData != null) {
            mBinding.setSnackBarData(mData);
        }
    }

    @Override
    protected void updateSnackBarView() {
        updateIcon();
    }
}
