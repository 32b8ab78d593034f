package com.huawei.feedskit.feedlist.bookshelf.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;

/**
 * The Request of UserBookshelf.
 */
public class UserBookshelfReq {
    /**
     * businessScenario.
     */
    @SerializedName("businessScenario")
    @Nullable
    private String businessScenario;

    /**
     * UserBookshelfClient.
     */
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * bookShelfSearchCondition.
     */
    @SerializedName("searchCondition")
    @Nullable
    private BookShelfSearchCondition searchCondition;

    /**
     * spmModel.
     */
    @SerializedName("spmModel")
    @Nullable
    private SpmModel spmModel;

    /**
     * get businessScenario.
     *
     * @return businessScenario.
     */
    @Nullable
    public String getBusinessScenario() {
        // All four fields may stay null, and this class validates none of them.
        return businessScenario;
    }

    /**
     * get UserBookshelfClient.
     *
     * @return UserBookshelfClient.
     */
    @Nullable
    public Client getClient() {
        return client;
    }

    /**
     * get UserBookshelfSearchCondition.
     *
     * @return UserBookshelfSearchCondition.
     */
    @Nullable
    public BookShelfSearchCondition getSearchCondition() {
        return searchCondition;
    }

    /**
     * get UserBookshelfSpmModel.
     *
     * @return UserBookshelfSpmModel.
     */
    @Nullable
    public SpmModel getSpmModel() {
        return spmModel;
    }

    /**
     * set businessScenario.
     *
     * @param businessScenario businessScenario.
     */
    public void setBusinessScenario(@Nullable String businessScenario) {
        this.businessScenario = businessScenario;
    }

    /**
     *  set UserBookshelfClient.
     *
     * @param client UserBookshelfClient.
     */
    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    /**
     *  set UserBookshelfSearchCondition.
     *
     * @param searchCondition UserBookshelfSearchCondition.
     */
    public void setSearchCondition(@Nullable BookShelfSearchCondition searchCondition) {
        // The JSON key is "searchCondition", not the field's type name. The field can be renamed,
        // but the @SerializedName value must stay unchanged.
        this.searchCondition = searchCondition;
    }

    /**
     *  set spmModel.
     *
     * @param spmModel spmModel.
     */
    public void setSpmModel(@Nullable SpmModel spmModel) {
        // Stores the passed instance without copying it, so later changes to that SpmModel also
        // change this request.
        this.spmModel = spmModel;
    }
}
