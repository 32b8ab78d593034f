/*
 * Binds one item row of game_list_item: an image, a rank number, a title and subtitle, category
 * and tag labels, a reserve label and a guideline inside a ConstraintLayout container. Three
 * bindable values feed the row: the item's CreativeViewModel, a UiChangeViewModel and a
 * GameRankingViewModel. Each is set through an abstract setter and returned by a getter over its
 * protected field. Instances are created by inflate from the layout resource, or by bind on a view
 * already inflated from it. Both routes go through ViewDataBinding with a component that defaults
 * to DataBindingUtil.getDefaultComponent().
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.search.ranking.GameRankingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import ads.creative.CreativeViewModel;

public abstract class GameListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView gameImg;
    @NonNull
    public final HwTextView gameNum;
    @NonNull
    public final LinearLayout gameRankAppInfo;
    /**
     * A Guideline takes part only in ConstraintLayout positioning and draws nothing itself.
     */
    @NonNull
    public final Guideline guidelineContentEnd;
    @NonNull
    public final ConstraintLayout hotListItemContainer;
    @NonNull
    public final HwTextView title;
    @NonNull
    public final TextView tvFirstImpressTag;
    @NonNull
    public final LimitSizeHwTextView tvReserve;
    @NonNull
    public final TextView tvSecCategory;
    @NonNull
    public final TextView tvSecImpressTag;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvThirdCategory;
    @Bindable
    protected CreativeViewModel mSearchGameRankItem;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected GameRankingViewModel mViewModel;

    /**
     * Abstract, like the other two setters; this class never writes mSearchGameRankItem itself, so
     * getSearchGameRankItem returns only what the subclass stored.
     */
    public abstract void setSearchGameRankItem(@Nullable CreativeViewModel searchGameRankItem);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable GameRankingViewModel gameRankingViewModel);

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (GameListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.game_list_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the returned row carries no parent layout parameters and is not attached
        // anywhere.
        return (GameListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.game_list_item, null, false, component);
    }

    public static GameListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on R.layout.game_list_item resolving to a subclass of this type, so the
        // view must be the root of that layout.
        return (GameListItemBinding) bind(component, view, (int) R.layout.game_list_item);
    }

    protected GameListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView gameImg, HwTextView gameNum, LinearLayout gameRankAppInfo, Guideline guidelineContentEnd, ConstraintLayout hotListItemContainer, HwTextView title, TextView tvFirstImpressTag, LimitSizeHwTextView tvReserve, TextView tvSecCategory, TextView tvSecImpressTag, TextView tvSubTitle, TextView tvThirdCategory) {
        // After super records the component, root and localFieldCount, all twelve view references
        // are set once here and stay final.
        super(bindingComponent, root, localFieldCount);
        this.gameImg = gameImg;
        this.gameNum = gameNum;
        this.gameRankAppInfo = gameRankAppInfo;
        this.guidelineContentEnd = guidelineContentEnd;
        this.hotListItemContainer = hotListItemContainer;
        this.title = title;
        this.tvFirstImpressTag = tvFirstImpressTag;
        this.tvReserve = tvReserve;
        this.tvSecCategory = tvSecCategory;
        this.tvSecImpressTag = tvSecImpressTag;
        this.tvSubTitle = tvSubTitle;
        this.tvThirdCategory = tvThirdCategory;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public GameRankingViewModel getViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public CreativeViewModel getSearchGameRankItem() {
        return this.mSearchGameRankItem;
    }
}
