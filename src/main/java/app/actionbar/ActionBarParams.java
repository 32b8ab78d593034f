/*
 * Holds the back-button and more-button click listeners and visibility flags that the action bar
 * layout binding reads. Each setter returns this so calls can be chained. Unset flags default to
 * false and unset listeners to null, so a fresh instance asks for neither button.
 */
package app.actionbar;

import android.view.View;

import androidx.annotation.Nullable;

public class ActionBarParams {
    /**
     * 更多点击监听
     */
    @Nullable
    private View.OnClickListener moreClickListener;
    /**
     * 返回点击监听
     */
    @Nullable
    private View.OnClickListener backClickListener;
    /**
     * 是否显示ActionBar中的返回按钮
     */
    private boolean showBackButton;
    /**
     * 是否显示ActionBar中的更多按钮
     */
    private boolean showMore;

    @Nullable
    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    @Nullable
    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    /**
     * Returns this so calls can chain, for example new
     * ActionBarParams().setShowBackButton(true).setBackClickListener(listener).
     */
    public ActionBarParams setMoreClickListener(@Nullable View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
        return this;
    }

    public ActionBarParams setBackClickListener(@Nullable View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    /**
     * 控制是否显示ActionBar中的返回按钮。
     */
    public ActionBarParams setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * 控制是否显示ActionBar中的更多按钮。
     */
    public ActionBarParams setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }
}
