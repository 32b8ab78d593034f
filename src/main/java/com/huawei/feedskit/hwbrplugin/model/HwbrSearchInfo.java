package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

import org.json.JSONObject;

/**
 * 海内外sdk携带搜索数据
 */
public class HwbrSearchInfo {
    /**
     * 新闻尾页搜索入口
     */
    public static final int NEWSFEED_VERTICAL_SEARCH_SCENE = 10000;

    /**
     * 阅读搜索入口
     */
    public static final int H5_READ_SEARCH_SCENE = 10001;

    /**
     * 阅读尾页查看更多搜索结果入口
     */
    public static final int HW_SEARCH_SEE_MORE_SCENE = 10002;

    /**
     * 阅读尾页无法识别url时入口
     */
    public static final int HW_SEARCH_FAIL_SCENE = 10003;

    /**
     * 阅读尾页查询百分百置信结果启动搜索结果页
     */
    public static final int HW_SEARCH_ERROR_WORD_SCENE = 10004;

    /**
     * 阅读尾页查询可能置信结果启动搜索结果页
     */
    public static final int HW_SEARCH_MAYBE_SEARCH_SCENE = 10005;

    /**
     * 阅读搜索启动相关搜索
     */
    public static final int H5_RELATED_SEARCH_SCENE = 10006;

    private int scene;
    @NonNull
    private String keyword;
    /**
     * SearchMode defines "0", "1" and "2". Any other string, including the empty one from a
     * missing key, is stored as is.
     */
    @NonNull
    private String searchMode;
    @NonNull
    private String searchEngine;

    /**
     * construction method
     *
     * @param obj JSON data
     */
    public HwbrSearchInfo(@NonNull JSONObject obj) {
        // Built from org.json rather than Gson. A missing key gives 0 for scene and an empty
        // string for the text fields, so the @NonNull fields are never null after this
        // constructor.
        scene = obj.optInt("scene");
        keyword = obj.optString("keyword");
        searchMode = obj.optString("searchMode");
        searchEngine = obj.optString("searchEngine");
    }

    /**
     * Get keyword
     *
     * @return this.keyword
     */
    @NonNull
    public String getKeyword() {
        return keyword;
    }

    /**
     * Get scene
     *
     * @return this.scene
     */
    public int getScene() {
        return scene;
    }

    /**
     * Get searchEngine
     *
     * @return this.searchEngine
     */
    @NonNull
    public String getSearchEngine() {
        return searchEngine;
    }

    /**
     * Get searchMode
     *
     * @return this.searchMode
     */
    @NonNull
    public String getSearchMode() {
        return searchMode;
    }

    /**
     * Check if the keyword is valid
     *
     * @return True if the keyword is valid
     */
    public boolean isValidKeyword() {
        return StringUtils.isNotEmpty(keyword);
    }

    /**
     * Check if the scene is valid
     *
     * @return True if the scene is valid
     */
    public boolean isValidScene() {
        // Only a lower bound: any scene from 10000 up passes, including values past
        // H5_RELATED_SEARCH_SCENE such as 20000. The 0 from a missing key fails.
        return scene >= NEWSFEED_VERTICAL_SEARCH_SCENE;
    }

    /**
     * setKeyword
     *
     * @param keyword keyword
     */
    public void setKeyword(@NonNull String keyword) {
        this.keyword = keyword;
    }

    /**
     * setScene
     *
     * @param scene scene
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Set searchEngine
     *
     * @param searchEngine the value will be set to this.searchEngine
     */
    public void setSearchEngine(@NonNull String searchEngine) {
        this.searchEngine = searchEngine;
    }

    /**
     * Set searchMode
     *
     * @param searchMode the value will be set to this.searchMode
     */
    public void setSearchMode(@NonNull String searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * 常量定义
     */
    public interface SearchMode {
        /**
         * 复用当前位置tab
         */
        String REUSE_CURRENT_TAB = "0";
        /**
         * 新建tab，插入首页入口
         */
        String CREATE_NEW_TAB_INSERT_HOME_ENTRY = "1";
        /**
         * 新建tab，不插入首页入口
         */
        String CREATE_NEW_TAB_NOT_INSERT_HOME_ENTRY = "2";
    }
}
