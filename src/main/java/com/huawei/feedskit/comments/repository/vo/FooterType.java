package com.huawei.feedskit.comments.repository.vo;

/**
 * 评论页面脚类型数据
 *
 */
public enum FooterType {
    /**
     * 默认的类型
     */
    FOOTER_TYPE_DEFAULT(0),
    /**
     * 评论列表末尾
     */
    FOOTER_TYPE_COMMENT_END(1), // End of Comments List.
    /**
     * 加载更多
     */
    FOOTER_TYPE_LOADING(2), // Loading More..
    /**
     * 加载错误
     */
    FOOTER_TYPE_LOAD_ERROR(3); // Load Error.

    /**
     * 对不同的情况设置不同的flag值
     */
    private int type;

    FooterType(int flag) {
        this.type = flag;
    }

    /**
     * 获取脚类型ID
     *
     * @return 脚类型ID
     */
    public String getId() {
        // Builds ids such as "FOOT_TYPE_ID_3" for FOOTER_TYPE_LOAD_ERROR.
        return "FOOT_TYPE_ID_" + type;
    }


    /**
     * 获取脚类型
     *
     * @return 脚类型
     */
    public int getType() {
        return type;
    }

    /**
     * Checks the argument, not this constant. Every type except FOOTER_TYPE_DEFAULT (0) counts as
     * a footer.
     */
    boolean isFooter(FooterType footerType) {
        return footerType.getType() > 0;
    }
}
