/*
 * Declares the commands and state access a reader UI uses for playback: play/pause, speed changes,
 * article navigation, seeking and showing the article list.
 */
package com.huawei.vassistant.readerbase;

/**
 * 读取器控制器
 */
public interface ReaderController {

    void clickFast();

    void clickSlow();

    void clickPrevious();

    void clickPausePlay();

    ReadState getReaderViewModel();

    void changeArticle(String articleId);

    void clickNext();

    void seekTo(int position);

    void updateSpeed(float speed);

    void showArticleList();
}
