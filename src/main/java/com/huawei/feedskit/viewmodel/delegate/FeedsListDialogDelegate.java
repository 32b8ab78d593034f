package com.huawei.feedskit.viewmodel.delegate;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * FeedsListDialogDelegate
 */
public interface FeedsListDialogDelegate {
    /**
     * 移除普通卡
     */
    int REMOVE_WHOLE_NORMAL_CARD = 0;

    /**
     * 移除头条卡/订阅卡/素材卡/旅行卡/话题卡/多站卡
     */
    int REMOVE_WHOLE_AC_CARD = 1;

    /**
     * 仅移除头条卡/订阅卡/素材卡/旅行卡/话题卡/多站卡内部的一条卡文
     */
    int REMOVE_AC_INNER_CARD = 2;

    /**
     * RemoveBehavior
     */
    @IntDef(value = {REMOVE_WHOLE_NORMAL_CARD, REMOVE_WHOLE_AC_CARD, REMOVE_AC_INNER_CARD})
    @Retention(RetentionPolicy.SOURCE)
    @interface RemoveBehavior {
    }

    /**
     * removeInnerCard
     *
     * @param position position
     */
    void removeInnerCard(int position);

    /**
     * removeWholeCard
     *
     * @param position position
     */
    void removeWholeCard(int position);

    /**
     * getPosInAdapter.
     *
     * @return pos in adapter.
     */
    int getPosInAdapter();

    /**
     * getRemoveBehavior.
     *
     * @return remove behavior.
     */
    @RemoveBehavior
    int getRemoveBehavior();

    /**
     * 如果getRemoveBehavior()为REMOVE_AC_INNER_CARD，那么返回InnerPos，即内部卖场Item的位置.
     *
     * @return inner pos in AC item.
     */
    int getInnerPos();
}
