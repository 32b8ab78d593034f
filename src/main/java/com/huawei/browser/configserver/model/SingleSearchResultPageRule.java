package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * The single search result page rule.
 */
public class SingleSearchResultPageRule {
    @SerializedName("domain")
    @Nullable
    private String domain;
    @SerializedName("parameter")
    @Nullable
    private List<String> parameter;
    @SerializedName("path")
    @Nullable
    private List<String> path;

    /**
     * From json list.
     *
     * @param jsonListStr The string of json list
     * @return the list of single search result page rule
     */
    @Nullable
    public static List<SingleSearchResultPageRule> fromJsonList(@Nullable String jsonListStr) {
        // The TypeToken subclass carries the full List<SingleSearchResultPageRule> type, so Gson
        // builds rule objects instead of plain maps. The returned list can still be null.
        return GsonUtils.instance().fromJson(jsonListStr, new ListTypeToken().getType());
    }

    /**
     * To get domain.
     *
     * @return domain content
     */
    @Nullable
    public String getDomain() {
        return domain;
    }

    /**
     * To get parameter.
     *
     * @return parameter content
     */
    @Nullable
    public List<String> getParameter() {
        return parameter;
    }

    /**
     * To get path.
     *
     * @return path content
     */
    @Nullable
    public List<String> getPath() {
        return path;
    }

    /**
     * To verify the validity of the parameter.
     *
     * @return true if the parameter is valid otherwise return false
     */
    public boolean isValid() {
        // Only domain and a non-empty parameter list are required. Path is not checked, so a valid
        // rule may have a null path.
        return StringUtils.isNotEmpty(domain) && !ListUtil.isEmpty(parameter);
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    public void setParameter(@Nullable List<String> parameter) {
        this.parameter = parameter;
    }

    public void setPath(@Nullable List<String> path) {
        this.path = path;
    }

    /**
     * A named subclass keeps the generic type argument in its class signature, so it can be read
     * back at run time despite erasure.
     */
    private static final class ListTypeToken extends TypeToken<List<SingleSearchResultPageRule>> {
    }
}
