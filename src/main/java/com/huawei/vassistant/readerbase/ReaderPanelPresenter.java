/*
 * Presenter for the reader panel that forwards the ReaderController calls to the controller taken
 * from a ReaderUiPresenter created through VoiceRouter. It also owns the article-list overlay:
 * showArticleList builds a themed ReaderArticleListView over the activity content view. Collapsing
 * that view triggers removeArticleList, which unbinds the load-more view and detaches the overlay.
 * collapseArticleList lets a caller close the overlay first.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

/**
 * 阅读面板Presenter
 *
 */
public class ReaderPanelPresenter implements ReaderController {

    private Activity activity;
    private ReaderUiPresenter uiPresenter;
    /**
     * Taken from uiPresenter in the constructor. Every ReaderController override except
     * showArticleList delegates here.
     */
    private ReaderController readerControl;
    /**
     * Non-null only while an overlay is attached; removeArticleList clears it.
     */
    private ReaderArticleListView articleListView;

    /**
     * constructor
     *
     * @param activity Activity
     */
    public ReaderPanelPresenter(Activity activity) {
        this.activity = activity;
        uiPresenter = VoiceRouter.createService(ReaderUiPresenter.class);
        readerControl = uiPresenter.getReaderControl();
    }

    /**
     * 绑定阅读面板
     *
     * @param panelView ReaderPanelView
     */
    public void bindPanelView(ReaderPanelView panelView) {
        uiPresenter.bindReaderPanelView(panelView);
    }

    public boolean isNightMode() {
        return uiPresenter.getNightMode();
    }

    /**
     * 关闭文章列表
     *
     * @return true:消耗事件
     */
    public boolean collapseArticleList() {
        // Only a visible list is collapsed. Removal happens later through the collapse-done
        // callback, not here.
        if (articleListView != null && articleListView.isShown()) {
            articleListView.collapseOut();
            return true;
        }
        return false;
    }

    @Override
    public void changeArticle(String id) {
        readerControl.changeArticle(id);
    }

    @Override
    public void clickFast() {
        readerControl.clickFast();
    }

    @Override
    public void clickNext() {
        readerControl.clickNext();
    }

    @Override
    public void clickPausePlay() {
        readerControl.clickPausePlay();
    }

    @Override
    public void clickPrevious() {
        readerControl.clickPrevious();
    }

    @Override
    public void clickSlow() {
        readerControl.clickSlow();
    }

    /**
     * detach
     */
    public void onDetach() {
    }

    @Override
    public ReadState getReaderViewModel() {
        return readerControl.getReaderViewModel();
    }

    @Override
    public void seekTo(int progress) {
        readerControl.seekTo(progress);
    }

    @Override
    public void showArticleList() {
        // Taps flagged as quick clicks are logged and dropped before any view work.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info("ReaderPanelPresenter", "showArticleList fast click");
            return;
        }
        ReaderSdkViewUtil.getContentViewGroup(activity).ifPresent(view -> attachArticleList((ViewGroup) view));
    }

    @Override
    public void updateSpeed(float speed) {
        readerControl.updateSpeed(speed);
    }

    private void attachArticleList(ViewGroup parent) {
        if (articleListView != null) {
            // Detaches the previous overlay before the field is replaced by a new one.
            ReaderSdkViewUtil.removeFromParent(articleListView);
        }
        // The theme comes from the night-mode flag read at attach time.
        Context themeContext = ReaderSdkViewUtil.createThemedContext(activity, uiPresenter.getNightMode());
        articleListView = new ReaderArticleListView(themeContext, readerControl);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Collapse completion goes to removeArticleList, which undoes the binding and the
        // attachment below.
        articleListView.setCollpaseDoneCallback(this::removeArticleList);
        uiPresenter.bindReaderLoadMoreView(articleListView);
        articleListView.setId(R.id.reader_article_list);
        parent.addView(articleListView, layout);
        // Runs after addView, once the list has a parent.
        DragLayoutHelper.updateDragContentLayout(activity, articleListView);
    }

    private void removeArticleList() {
        uiPresenter.removeReaderLoadMoreView();
        ReaderSdkViewUtil.removeFromParent(articleListView);
        articleListView = null;
    }
}
