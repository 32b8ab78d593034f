package com.huawei.feedskit.comments;

/**
 * Binding ids named by the popup comment bindings. They take the numbers of {@link BR}; the
 * variables BR lacks (the popup comment view model, the app bar title) take the next free numbers
 * after BR's last one.
 */
public class BindingIds {
    public static final int ALL = BR._all;
    public static final int _all = BR._all;
    public static final int UI_CHANGE_VIEW_MODEL = BR.uiChangeViewModel;
    public static final int uiChangeViewModel = BR.uiChangeViewModel;
    public static final int VIEW_MODEL = BR.viewModel;
    public static final int viewModel = BR.viewModel;
    public static final int popupCommentViewModel = 335;
    public static final int appBarTitle = 336;
}
