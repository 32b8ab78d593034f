package com.huawei.feedskit.feedlist.view.infoflow;

/**
 * 切换城市显示隐藏
 *
 */
public interface ChangeCityDelegate {

    /**
     * 显示和隐藏切换城市按钮
     *
     * @param show 是否显示
     */
    void setChangeCityBtnVisibility(boolean show);
}
