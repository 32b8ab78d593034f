package com.huawei.browser;

import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Plays the "add to top navigation" animation of the more-sites page: the added site is shown on
 * the animation layer at the item the user pinned and moves onto the first slot of the top
 * navigation list. When it ends the layer hides and the list background follows the new count.
 */
public class MoreSitesAddTopAnimHandler {
    private static final String TAG = "MoreSitesAddTopAnimHandler";

    private static final long ANIM_DURATION_MS = 300L;

    @NonNull
    private final MoreSitesViewModel moreSitesViewModel;

    @NonNull
    private final MoreSitesEditTopNavigationViewModel topNavigationViewModel;

    public MoreSitesAddTopAnimHandler(@NonNull MoreSitesViewModel moreSitesViewModel,
            @NonNull MoreSitesEditTopNavigationViewModel topNavigationViewModel) {
        this.moreSitesViewModel = moreSitesViewModel;
        this.topNavigationViewModel = topNavigationViewModel;
    }

    /**
     * @param moreSitesPair the added site and (weakly) the view that was pinned
     * @param firstChildView the first slot of the top navigation list, the animation's end
     * @param animLayer the layer the moving item is drawn on
     * @param referenceY the Y position on screen the layer's offsets are measured from
     * @param recyclerView the top navigation list
     */
    public void showAddTopAnim(@Nullable Pair moreSitesPair, @NonNull View firstChildView,
            @NonNull FrameLayout animLayer, int referenceY, @NonNull RecyclerView recyclerView) {
        if (moreSitesPair == null || !(moreSitesPair.first instanceof SiteItem)
                || !(moreSitesPair.second instanceof WeakReference)) {
            Logger.errorLog(TAG, "showAddTopAnim, invalid pair");
            return;
        }
        Object target = ((WeakReference<?>) moreSitesPair.second).get();
        if (!(target instanceof View)) {
            Logger.errorLog(TAG, "showAddTopAnim, pinned view is gone");
            changeBackgrounds();
            return;
        }
        int[] from = new int[2];
        ((View) target).getLocationOnScreen(from);
        int[] to = new int[2];
        firstChildView.getLocationOnScreen(to);
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, from[0],
                Animation.ABSOLUTE, to[0], Animation.ABSOLUTE, from[1] - referenceY,
                Animation.ABSOLUTE, to[1] - referenceY);
        animation.setDuration(ANIM_DURATION_MS);
        animation.setFillAfter(false);
        moreSitesViewModel.siteAddTop.setValue((SiteItem) moreSitesPair.first);
        moreSitesViewModel.addTopAnimationListener.setValue(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                moreSitesViewModel.showAddTopAnim.setValue(false);
                changeBackgrounds();
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        // The layer goes once the item has landed: left shown, it would keep the item on the page and take
        // no show animation for the next site, whose end frees the page's touch.
        moreSitesViewModel.hideLayerAnimation.setValue(new AlphaAnimation(1f, 0f));
        moreSitesViewModel.addTopAnimation.setValue(animation);
        moreSitesViewModel.showAddTopAnim.setValue(true);
    }

    private void changeBackgrounds() {
        List<?> list = topNavigationViewModel.editTopNavigations.getValue();
        topNavigationViewModel.changeBackgrounds(list == null ? 0 : list.size());
    }
}
