package com.huawei.feedskit.comments;

/**
 * Binding ids named by the popup comment bindings. They take the numbers of {@link BR}; the popup
 * comment view model variable, which BR lacks, takes the next free number after BR's last one.
 */
public class BindingIds {
    public static final int ALL = BR._all;
    public static final int _all = BR._all;
    public static final int UI_CHANGE_VIEW_MODEL = BR.uiChangeViewModel;
    public static final int uiChangeViewModel = BR.uiChangeViewModel;
    public static final int VIEW_MODEL = BR.viewModel;
    public static final int viewModel = BR.viewModel;
    public static final int popupCommentViewModel = 335;
}
