/*
 * Lets a ranker write a computed model score into an AdRankBean.
 */
package com.huawei.ads.adsrec.rank.sortation;

import com.huawei.ads.adsrec.bean.AdRankBean;

public interface IModelScoreData {
    public void setModelScore(AdRankBean adRankBean);
}
