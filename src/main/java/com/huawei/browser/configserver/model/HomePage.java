/*
 * Models the home-page configuration read from JSON: search settings, two legacy navigation lists
 * plus the newer NavigationExt list, appearance, shortcut, and integer version, status, feed and
 * user-mode values. The id and name come from BaseServiceConfig. getNavExts converts navigations
 * whenever navExts is absent. equals, hashCode and toString all cover the same fifteen fields and
 * read the raw navExts field rather than the converted view. So a page that supplied navigations
 * compares unequal to one that supplied the equivalent navExts.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.List;
import java.util.Objects;

public class HomePage extends BaseServiceConfig {
    /**
     * The sense is inverted: 0 means feeds are included and 1 means they are not.
     */
    public static final int IS_INCLUDE_FEEDS = 0;
    public static final int IS_NOT_INCLUDE_FEEDS = 1;

    @SerializedName("search")
    @Nullable
    private Search search = null;

    /**
     * A separate list that getNavExts never reads; in this class only equals, hashCode and
     * toString use it.
     */
    @SerializedName("aggregatNavigations")
    @Nullable
    private List<Navigation> aggregatNavigations = null;

    @SerializedName("navigations")
    @Nullable
    private List<Navigation> navigations = null;

    /**
     * Bound to the JSON key homePageURL even though the field is named padHomePageURL; toString
     * prints it under the JSON name.
     */
    @SerializedName("homePageURL")
    @Nullable
    private String padHomePageURL = null;

    /**
     * Has no initializer, so an omitted key gives 0.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("checker")
    @Nullable
    private String checker = null;

    @SerializedName("remark")
    @Nullable
    private String remark = null;

    /**
     * Has no initializer, so an omitted key gives 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * The initializer applies because Gson builds the object through the implicit no-argument
     * constructor, so an omitted key keeps IS_INCLUDE_FEEDS.
     */
    @SerializedName("isIncludeFeeds")
    private int isIncludeFeeds = IS_INCLUDE_FEEDS;

    @SerializedName("appearance")
    @Nullable
    private Appearance appearance = null;

    /**
     * Prefer this list over navigations, and read it through getNavExts, which fills it in from
     * navigations when this field is null.
     */
    @SerializedName("navExts")
    @Nullable
    private List<NavigationExt> navExts = null;

    @SerializedName("shortcut")
    @Nullable
    private Shortcut shortcut;

    /**
     * An omitted key leaves 0, which is the value of UserMode.NORMAL.
     */
    @SerializedName("userMode")
    private int userMode;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a HomePage. The
     * id and name are compared null-safely through the BaseServiceConfig getters, references
     * through Objects.equals, and ints by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HomePage homePage = (HomePage) o;
        return !(getId() != null ? !getId().equals(homePage.getId()) : homePage.getId() != null)
                && !(getName() != null ? !getName().equals(homePage.getName()) : homePage.getName() != null)
                && Objects.equals(this.search, homePage.search)
                && Objects.equals(this.aggregatNavigations, homePage.aggregatNavigations)
                && Objects.equals(this.navigations, homePage.navigations)
                && this.version == homePage.version
                && Objects.equals(this.padHomePageURL, homePage.padHomePageURL)
                && Objects.equals(this.checker, homePage.checker)
                && Objects.equals(this.remark, homePage.remark)
                && this.status == homePage.status
                && this.isIncludeFeeds == homePage.isIncludeFeeds
                && Objects.equals(this.navExts, homePage.navExts)
                && Objects.equals(this.appearance, homePage.appearance)
                && Objects.equals(this.shortcut, homePage.shortcut)
                && this.userMode == homePage.userMode;
    }

    @Nullable
    public List<Navigation> getAggregatNavigations() {
        return this.aggregatNavigations;
    }

    @Nullable
    public Appearance getAppearance() {
        return this.appearance;
    }

    @Nullable
    public String getChecker() {
        return this.checker;
    }

    public int getIsIncludeFeeds() {
        return this.isIncludeFeeds;
    }

    @Override
    @Nullable
    public String getName() {
        return super.getName();
    }

    /**
     * Falls back to wrapping the deprecated navigations when no navExts were set.
     */
    @Nullable
    public List<NavigationExt> getNavExts() {
        List<NavigationExt> list = this.navExts;
        // There are three cases. A non-null navExts, even an empty one, is returned as is. If
        // navExts and navigations are both null, the result is null. If navExts is null and
        // navigations is [a, b], FuncUtil.map yields new NavigationExt(a) and new
        // NavigationExt(b). The converted list is never stored back, so the field stays null.
        return (list != null || this.navigations == null) ? list : FuncUtil.map(this.navigations, navigation -> new NavigationExt(navigation));
    }

    /**
     * Returns only the raw legacy list, with no conversion; getNavExts gives the merged view.
     */
    @Nullable
    @Deprecated
    public List<Navigation> getNavigations() {
        return this.navigations;
    }

    @Nullable
    public String getPadHomePageURL() {
        return this.padHomePageURL;
    }

    @Nullable
    public String getRemark() {
        return this.remark;
    }

    @Nullable
    public Search getSearch() {
        return this.search;
    }

    @Nullable
    public Shortcut getShortcut() {
        return this.shortcut;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUserMode() {
        return this.userMode;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Folds the same fields that equals compares, in the same order, with multiplier 31 and null
     * counted as 0, so equal pages hash equally. Int overflow simply wraps. For example, with
     * every reference null and every int 0 except userMode 1, each step stays 0 and the result is
     * 1.
     */
    @Override
    public int hashCode() {
        String id = this.getId();
        // Starts from id and then name: with id hash h1 and name hash h2, this is 31 * (31 * h1 +
        // h2).
        int result = 31 * ((id != null ? this.getId().hashCode() : 0) * 31 + (this.getName() != null ? this.getName().hashCode() : 0));
        Search search = this.search;
        // Each later step adds one field's hash to the running total and multiplies by 31.
        int withSearch = 31 * (result + (search != null ? search.hashCode() : 0));
        List<Navigation> aggregatNavigations = this.aggregatNavigations;
        int withAggregat = 31 * (withSearch + (aggregatNavigations != null ? aggregatNavigations.hashCode() : 0));
        List<Navigation> navigations = this.navigations;
        int withNavigations = 31 * (withAggregat + (navigations != null ? navigations.hashCode() : 0));
        String padHomePageURL = this.padHomePageURL;
        int withUrl = 31 * (withNavigations + (padHomePageURL != null ? padHomePageURL.hashCode() : 0));
        int version = this.version;
        int withVersion = 31 * (withUrl + version);
        String checker = this.checker;
        // Folds checker and then remark in one expression; the variable is named after the last
        // field added.
        int withRemark = 31 * ((withVersion + (checker != null ? checker.hashCode() : 0)) * 31 + (this.remark != null ? this.remark.hashCode() : 0));
        int status = this.status;
        int withStatus = 31 * (withRemark + status);
        int isIncludeFeeds = this.isIncludeFeeds;
        int withFeeds = 31 * (withStatus + isIncludeFeeds);
        List<NavigationExt> navExts = this.navExts;
        int withNavExts = 31 * (withFeeds + (navExts != null ? navExts.hashCode() : 0));
        Appearance appearance = this.appearance;
        int withAppearance = 31 * (withNavExts + (appearance != null ? appearance.hashCode() : 0));
        Shortcut shortcut = this.shortcut;
        int withShortcut = 31 * (withAppearance + (shortcut != null ? shortcut.hashCode() : 0));
        // userMode is added last, without a further multiply.
        return withShortcut + this.userMode;
    }

    public void setAggregatNavigations(@Nullable List<Navigation> aggregatNavigations) {
        this.aggregatNavigations = aggregatNavigations;
    }

    public void setAppearance(@Nullable Appearance appearance) {
        this.appearance = appearance;
    }

    public void setChecker(@Nullable String checker) {
        this.checker = checker;
    }

    public void setIsIncludeFeeds(int isIncludeFeeds) {
        this.isIncludeFeeds = isIncludeFeeds;
    }

    public void setNavExts(List<NavigationExt> navExts) {
        this.navExts = navExts;
    }

    public void setNavigations(List<Navigation> navigations) {
        this.navigations = navigations;
    }

    public void setPadHomePageURL(@Nullable String homePageURL) {
        this.padHomePageURL = homePageURL;
    }

    public void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public void setSearch(@Nullable Search search) {
        this.search = search;
    }

    public void setShortcut(@Nullable Shortcut shortcut) {
        this.shortcut = shortcut;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Builds a multi-line dump using the platform line separator. Null fields print as null, and
     * nested objects and lists use their own toString.
     */
    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class HomePage {");
        sb.append(lineSeparator);
        sb.append("  id: ");
        sb.append(this.getId());
        sb.append(lineSeparator);
        sb.append("  name: ");
        sb.append(this.getName());
        sb.append(lineSeparator);
        sb.append("  search: ");
        sb.append(this.search);
        sb.append(lineSeparator);
        sb.append("  aggregatNavigations: ");
        sb.append(this.aggregatNavigations);
        sb.append(lineSeparator);
        sb.append("  navigations: ");
        sb.append(this.navigations);
        sb.append(lineSeparator);
        sb.append("  homePageURL: ");
        sb.append(this.padHomePageURL);
        sb.append(lineSeparator);
        sb.append("  version: ");
        sb.append(this.version);
        sb.append(lineSeparator);
        sb.append("  checker: ");
        sb.append(this.checker);
        sb.append(lineSeparator);
        sb.append("  remark: ");
        sb.append(this.remark);
        sb.append(lineSeparator);
        sb.append("  status: ");
        sb.append(this.status);
        sb.append(lineSeparator);
        sb.append("  isIncludeFeeds: ");
        sb.append(this.isIncludeFeeds);
        sb.append(lineSeparator);
        sb.append("  navExts: ");
        sb.append(this.navExts);
        sb.append(lineSeparator);
        sb.append("  appearance: ");
        sb.append(this.appearance);
        sb.append(lineSeparator);
        sb.append("  shortcut: ");
        sb.append(this.shortcut);
        sb.append(lineSeparator);
        sb.append("  userMode: ");
        sb.append(this.userMode);
        sb.append(lineSeparator);
        sb.append("}");
        sb.append(lineSeparator);
        return sb.toString();
    }

    /**
     * Integer values for userMode; NORMAL matches the field's default of 0.
     */
    public static class UserMode {
        public static final int CHILD = 1;
        public static final int NORMAL = 0;
    }
}
