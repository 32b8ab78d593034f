/*
 * Shows the download or open-app snack bar, with an icon, a main title, a subtitle and a text
 * button, and passes the base class listener through unchanged. findSnackBarComponents fills the
 * base class view fields plus a local icon view and subtitle view. updateSnackBarView then copies
 * the SnackBarData values into those views through setters. Each setter skips an empty value or a
 * missing view and only logs, so the view keeps what it showed before. How many lines the main
 * title gets, and where it is cut, depends on the snack bar type.
 */
package com.huawei.browser.widget.snackbar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.databinding.OpenAndDownloadViewBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * OpenAndDownloadSnackBar is used to show OpenAndDownloadView which is download snack bar.
 *
 */
public class OpenAndDownloadSnackBar extends BaseLayoutSnackBar<OpenAndDownloadViewBinding> {
    private static final String TAG = "OpenAndDownloadSnackBar";

    /**
     * Set by findSnackBarComponents; until then, setIcon and setIconBitmap only log.
     */
    @Nullable
    private ImageView iconView;

    @Nullable
    private TextView subTitleView;

    /**
     * constructor that initiate OpenAndDownloadSnackBar.
     *
     * @param type snack bar type
     * @param data SnackBarData
     * @param listener SnackBarListener
     */
    public OpenAndDownloadSnackBar(BrowserSnackBar.SnackBarType type, SnackBarData data,
            BrowserSnackBar.SnackBarListener listener) {
        super(type, data, listener);
    }

    private void updateViews() {
        SnackBarData data = mData;
        // Without data every view keeps the content it already has.
        if (data == null) {
            Logger.infoLog(TAG, "data is null");
            return;
        }
        Drawable icon = data.getIcon();
        String title = data.getMainTitle();
        String subTitle = data.getSubTitle();
        String buttonTitle = data.getButtonText();

        setIcon(icon);
        setMainTitle(title);
        setSubTitle(subTitle);
        setButtonText(buttonTitle);
    }

    private void setButtonText(@Nullable String btnText) {
        if (TextUtils.isEmpty(btnText)) {
            Logger.infoLog(TAG, "btnText is empty");
            return;
        }
        TextView buttonText = mBtnTextView;
        if (buttonText == null) {
            Logger.infoLog(TAG, "btnTextView is null");
            return;
        }
        mBtnTextView.setText(btnText);
    }

    private void setIcon(@Nullable Drawable icon) {
        if (icon == null) {
            Logger.infoLog(TAG, "drawable is null");
            return;
        }
        ImageView iconView = this.iconView;
        if (iconView == null) {
            Logger.infoLog(TAG, "iconView is null");
            return;
        }
        iconView.setImageDrawable(icon);
    }

    private void setSubTitle(@Nullable String title) {
        if (TextUtils.isEmpty(title)) {
            Logger.infoLog(TAG, "title is empty");
            return;
        }
        TextView subTitleView = this.subTitleView;
        if (subTitleView == null) {
            Logger.infoLog(TAG, "subTitleView is null");
            return;
        }
        subTitleView.setText(title);
    }

    /**
     * Set icon bitmap for snack bar.
     *
     * @param icon  Bitmap
     */
    public void setIconBitmap(Bitmap icon) {
        // Public so that a caller can put a bitmap in place of the icon. Before
        // findSnackBarComponents has run, iconView is null and the call only logs.
        if (icon == null) {
            Logger.infoLog(TAG, "drawable is null");
            return;
        }
        if (iconView == null) {
            Logger.infoLog(TAG, "iconView is null");
            return;
        }
        iconView.setImageBitmap(icon);
    }

    @Override
    protected void findSnackBarComponents() {
        if (mBinding == null) {
            Logger.errorLog(TAG, "findSnackBarComponents, mBinding == null");
            return;
        }
        // Fills the base class view fields as well as this class's own icon and subtitle views.
        iconView = mBinding.ivSnackBarIcon;
        mMainTitleView = mBinding.tvSnackBarMainTitle;
        subTitleView = mBinding.tvSnackBarSubTitle;
        mBtnTextView = mBinding.tvSnackBarBtnText;
        mTextBtnLayout = mBinding.llSnackBarTextOpen;
        mPicBtnLayout = mBinding.llSnackBarPicClose;
        // getContentView returns this cached value, so it stays null until this method has run
        // with a binding.
        mContentView = mBinding.content;
        mBinding.setMatchParent(mIsMatchParent);
    }

    @Nullable
    @Override
    protected ViewGroup getContentView() {
        return mContentView;
    }

    public void setMainTitle(@Nullable String title) {
        if (TextUtils.isEmpty(title)) {
            Logger.infoLog(TAG, "title is empty");
            return;
        }
        if (mMainTitleView == null) {
            Logger.infoLog(TAG, "mainTitleView is null");
            return;
        }
        // The text is set first and the line rules for the type after it. A null type keeps the
        // text with the view's current line settings.
        mMainTitleView.setText(title);
        BrowserSnackBar.SnackBarType type = mSnackBarType;
        if (type == null) {
            return;
        }

        switch (type) {
            case DOWNLOAD:
                // A download title stays on one line and is cut in the middle, so that both its
                // start and its end, such as a file extension, stay visible.
                mMainTitleView.setSingleLine(true);
                mMainTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case OPEN_APP:
                // An open-app title may wrap to two lines and is cut at the end.
                mMainTitleView.setMaxLines(2);
                mMainTitleView.setEllipsize(TextUtils.TruncateAt.END);
                break;
            default:
                // Other types keep whatever line settings the view already has.
                Logger.infoLog(TAG, "unknown type is found");
                break;
        }
    }

    @Override
    protected void initBinding() {
        // Only a view model stored by setViewModel before this runs reaches the layout.
        if (mUiChangeViewModel != null && mBinding != null) {
            mBinding.setUiChangeViewModel(mUiChangeViewModel);
        }
    }

    @Override
    public void setViewModel(@NonNull UiChangeViewModel uiChangeViewModel) {
        // The view model is only stored here; it reaches the binding in initBinding.
        mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected void updateSnackBarView() {
        updateViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.open_and_download_view;
    }
}
