/*
 * Turns the big-picture ad into a comment-list ad card that inflates its own data-bound layout in
 * the constructor. The caller drives it through the CommentAds methods. onDataChanged binds the
 * record, takes the adapter from the callback, and publishes avatar and name through LiveData.
 * onUiChanged attaches the view model and observes its font scale, and removeWholeCard asks the
 * delete delegate to drop the ad by comment id. Attaching and detaching the view forwards onAppear
 * and onDisappear to the lifecycle owner that the font observer is bound to, and that owner exists
 * only if init managed to build the binding.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdsAdapter;
import com.huawei.feedskit.ad.CommentAdDeleteDelegate;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.widgets.ViewLifecycleOwner;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.MarkConfig;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Optional;

public class CommentsInfoFlowView extends CommentAdBigPicView implements CommentAds {
    private static final String TAG = "CommentsInfoFlowView";

    @Nullable
    private CommentAdDeleteDelegate mCommentAdDeleteDelegate;

    /**
     * Updated on every onDataChanged, even when the record is null, and used later by
     * removeWholeCard. It is empty until the first call.
     */
    private String mCommentId = "";

    /**
     * These are public fields because the layout receives this view as its infoFlowView binding
     * variable and reads the avatar and name from them.
     */
    public MutableLiveData<String> adName = new MutableLiveData<>();
    public MutableLiveData<String> adAvatar = new MutableLiveData<>();

    @Nullable
    private ViewDataBinding binding;

    @Nullable
    private ViewLifecycleOwner lifecycleOwner;

    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    public CommentsInfoFlowView(@NonNull Context context) {
        this(context, null);
    }

    public CommentsInfoFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsInfoFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each step of the Optional chain may yield empty, so a null record, an empty list, a null
     * first element or a null icon all end in an empty string. For example, a list holding only
     * null maps get(0) to null, which becomes empty and returns "".
     */
    private String getIcon(InfoFlowRecord mInfoFlowRecord) {
        return Optional.ofNullable(mInfoFlowRecord)
            .map(InfoFlowRecord::getAdMaterialList)
            .filter(list -> !ListUtil.isEmpty(list))
            .map(list -> list.get(0))
            .map(AdMaterial::getIcon)
            .orElse("");
    }

    /**
     * Walks record, first material, app info and then name. Whichever link is missing is logged,
     * and null is returned.
     */
    @Nullable
    private String getAppName(@NonNull InfoFlowRecord adRecord) {
        List<AdMaterial> adMaterialList = adRecord.getAdMaterialList();
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList)) {
            Logger.w(TAG, "adMaterialList is null.");
            return null;
        }

        AdMaterial adMaterial = adMaterialList.get(0);
        if (adMaterial == null) {
            Logger.w(TAG, "adMaterial is null.");
            return null;
        }

        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.w(TAG, "appInfo is null.");
            return null;
        }

        return appInfo.getName();
    }

    /**
     * Needs an Activity behind the context to get its inflater, and the layout is attached
     * directly to this view. If there is no activity or inflation fails, binding and
     * lifecycleOwner stay null, so the later lifecycle and UI-change calls skip their work.
     */
    private void init() {
        Logger.i(TAG, "init AdCardView");
        Activity activity = CommentUtil.getActivity(getContext());
        if (activity == null) {
            Logger.e(TAG, "init, activity is null");
            return;
        }

        binding =
            DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.feedskit_comment_item_ad, this, true);
        if (binding == null) {
            Logger.e(TAG, "init, inflate binding failed.");
            return;
        }

        lifecycleOwner = new ViewLifecycleOwner(binding);
        // uiChangeViewModel is still null at this point. The real model is set on the binding
        // later, by onUiChanged.
        binding.setVariable(BR.uiChangeViewModel, uiChangeViewModel);
        binding.setVariable(BR.infoFlowView, this);
    }

    /**
     * Clears the card background (resource 0 removes it), switches the title to the regular font
     * family, and zeroes the title's start, top and bottom padding while keeping its end padding.
     */
    private void setStyle() {
        if (mCardLayout != null) {
            mCardLayout.setBackgroundResource(0);
        }
        if (mTitle != null) {
            mTitle.setTypeface(Typeface.create(getResources().getString(R.string.emui_text_font_family_regular),
                Typeface.NORMAL));
            mTitle.setPaddingRelative(0, 0, mTitle.getPaddingEnd(), 0);
        }
    }

    /**
     * mAdapter stays null until onDataChanged receives an AdsAdapter callback. Until then the
     * click is dropped instead of reaching the parent.
     */
    @Override
    public void clickToSkipEvent() {
        if (mAdapter == null) {
            Logger.e(TAG, "mAdapter is null, skip click.");
            return;
        }
        super.clickToSkipEvent();
    }

    /**
     * Returns null before onUiChanged has supplied a view model.
     */
    @Nullable
    public MutableLiveData<Float> fontSizeScaleFactor() {
        if (uiChangeViewModel == null) {
            return null;
        }

        return uiChangeViewModel.fontSizeScaleFactor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.onAppear();
        }
    }

    /**
     * The record is bound to the parent before the avatar and name are published. The parent's own
     * ad name view is then hidden and the label text fixed, so only the bound layout shows the
     * name.
     */
    @Override
    public void onDataChanged(String commentId, @NonNull InfoFlowRecord adRecord, int pos,
        CommentAds.CommentAdClickCallback commentAdClickCallback) {
        mCommentId = commentId;
        if (adRecord == null) {
            return;
        }

        // When the callback is an AdsAdapter, it also serves as the delete delegate, and the cast
        // requires it to implement CommentAdDeleteDelegate. Any other callback leaves the previous
        // adapter and delegate in place.
        if (commentAdClickCallback instanceof AdsAdapter) {
            mAdapter = (AdsAdapter) commentAdClickCallback;
            mCommentAdDeleteDelegate = (CommentAdDeleteDelegate) commentAdClickCallback;
        }
        setInfoFlowRecord(mAdapter, adRecord, pos, false, 0);
        adAvatar.setValue(getIcon(adRecord));

        // Example: with a null source and interaction type 5, the name becomes the first
        // material's app name. With type 1, adName is set to null.
        int trackType = adRecord.getAdInteractionType();
        String adSource = adRecord.getSource();
        // Fall back to the app name for these interaction types when no source is given
        if (adSource == null && (trackType == 2 || trackType == 5)) {
            Logger.i(TAG, "source is null, AdInteractionType is " + trackType);
            adSource = getAppName(adRecord);
        }
        adName.setValue(adSource);
        ViewUtils.setVisibility(mAdNameTextView, false);
        setAdvertText(mTopOrAdLabel, "广告", null);
        setStyle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.onDisappear();
        }
    }

    /**
     * The binding is updated before the lifecycle check, so the layout still gets the model even
     * without an owner. Each call registers another observer on the model's font scale.
     */
    @Override
    public void onUiChanged(UiChangeViewModel uiChangeViewModel) {
        this.uiChangeViewModel = uiChangeViewModel;
        if (binding != null) {
            binding.setVariable(BR.uiChangeViewModel, uiChangeViewModel);
        }

        if (lifecycleOwner == null) {
            Logger.e(TAG, "onUiChanged: lifecycleOwner is null");
            return;
        }
        this.uiChangeViewModel.fontSizeScaleFactor.observe(lifecycleOwner, scaleFactor -> {
            if (mTitle != null) {
                // Each size is the base dimension in pixels multiplied by the scale, then
                // truncated to an int. For example, a base of 15.0 with scale 1.3 gives 19.5,
                // which becomes 19 px.
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (getResources().getDimension(R.dimen.emui_text_size_body1) * scaleFactor));
            }

            if (mTopOrAdLabel != null) {
                mTopOrAdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (getResources().getDimension(R.dimen.emui_text_size_caption1) * scaleFactor));
            }

            if (mAppDownloadProgressBtn != null) {
                mAppDownloadProgressBtn.adjustTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor));
            }
        });
    }

    /**
     * The adapter position is ignored. Deletion is keyed only by the comment id from the last
     * onDataChanged.
     */
    @Override
    public void removeWholeCard(int posInAdapter) {
        if (mCommentAdDeleteDelegate == null) {
            Logger.e(TAG, "onNegativeFeedback mCommentAdDeleteDelegate is null");
            return;
        }

        mCommentAdDeleteDelegate.deleteCommentAd(mCommentId);
    }

    /**
     * Ignores the advertiser and mark config and always shows the fixed label.
     */
    @Override
    protected void updateAdText(@NonNull TextView adTv, @NonNull String advertiser, @Nullable MarkConfig markDataConfig) {
        adTv.setText("广告");
    }
}
