package com.huawei.browser.configserver.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;

import java.util.List;

/**
 * Search engine bean class.
 */
public class SearchEngine extends BaseServiceConfig {
    /**
     * Returned in place of null by getBigIcon and getName, so neither ever returns null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Relevant links to search engines.
     */
    @SerializedName("relatedUrl")
    @Nullable
    private SearchRelatedUrl relatedUrl;

    /**
     * Address of the search engine.
     */
    @SerializedName("addr")
    @Nullable
    private String addr = null;

    /**
     * Whether this is the default search engine.
     */
    @SerializedName("isdefault")
    private boolean isdefault;

    /**
     * List of names of search engines.
     */
    @SerializedName("names")
    @Nullable
    private List<String> names;

    /**
     * URL of the large icon of the search engine.
     */
    @SerializedName("bigIcon")
    @Nullable
    private String bigIcon = null;

    /**
     * URL of the application icon of the search engine.
     */
    @SerializedName("icon")
    @Nullable
    private String icon = null;

    /**
     * 0 means no resource. getName uses this only when the stored name is empty.
     */
    private int nameResId = 0;

    /**
     * Indicates whether it is a custom search engine.
     */
    private boolean isCustomEngine;

    /**
     * Whether the search engine is selected by the user.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    /**
     * Constructor.
     *
     * @param id        search engine ID.
     * @param nameResId name resource ID.
     * @param icon      icon URL.
     * @param addr      search address.
     * @param isDefault whether the engine should be marked as default.
     */
    public SearchEngine(String id, int nameResId, String icon, String addr, boolean isDefault) {
        // This constructor leaves bigIcon null, so getBigIcon returns "" for it.
        super.setId(id);
        this.nameResId = nameResId;
        this.icon = icon;
        this.addr = addr;
        this.isdefault = isDefault;
    }

    /**
     * Constructor.
     *
     * @param id        search engine ID.
     * @param nameResId name resource ID.
     * @param icon      icon URL.
     * @param bigIcon   big icon URL.
     * @param addr      search address.
     * @param isDefault whether the engine should be marked as default.
     */
    public SearchEngine(String id, int nameResId, String icon, String bigIcon, @Nullable String addr,
        boolean isDefault) {
        super.setId(id);
        this.nameResId = nameResId;
        this.icon = icon;
        this.bigIcon = bigIcon;
        this.addr = addr;
        this.isdefault = isDefault;
    }

    /**
     * Constructor.
     *
     * @param id        search engine ID.
     * @param name      name.
     * @param addr      search address.
     * @param isDefault whether the engine should be marked as default.
     */
    public SearchEngine(String id, String name, String addr, boolean isDefault) {
        // nameResId stays 0 here, so an empty name makes getName return "".
        super.setId(id);
        super.setName(name);
        this.addr = addr;
        this.isdefault = isDefault;
    }


    /**
     * Equality uses id, getName(), icon, bigIcon, raw addr and isdefault. It ignores names,
     * relatedUrl, isCustomEngine and isSelected. Keep these fields in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchEngine searchEngine = (SearchEngine) obj;

        return (getId() == null ? searchEngine.getId() == null : getId().equals(searchEngine.getId())) && (getName()
            == null ? searchEngine.getName() == null : getName().equals(searchEngine.getName())) && (this.icon == null
            ? searchEngine.icon == null : this.icon.equals(searchEngine.icon)) && (this.bigIcon == null
            ? searchEngine.bigIcon == null : this.bigIcon.equals(searchEngine.bigIcon)) && (this.addr == null
            ? searchEngine.addr == null : this.addr.equals(searchEngine.addr)) && (isdefault
            == searchEngine.isdefault);
    }

    /**
     * For custom engines each call returns the address formatted by UrlUtils. Other engines get
     * the stored value. Use getOriginAddr for the raw value.
     */
    @UiThread
    @Nullable
    public String getAddr() {
        if (isCustomEngine) {
            return UrlUtils.addDefaultScheme(addr);
        }
        return addr;
    }

    public String getBigIcon() {
        return this.bigIcon == null ? EMPTY_STRING : this.bigIcon;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public boolean getIsdefault() {
        return isdefault;
    }

    /**
     * Order: the stored name, then the nameResId string, then "". The result is never null.
     */
    @Override
    public String getName() {
        if (!TextUtils.isEmpty(super.getName())) {
            return super.getName();
        }
        if (this.nameResId != 0) {
            return AppContextHolder.getAppContext().getString(this.nameResId);
        }
        return EMPTY_STRING;
    }

    /**
     * Obtains the list of search engine names.
     *
     * @return list of search engine names.
     */
    @Nullable
    public List<String> getNames() {
        return names;
    }

    /**
     * Obtain the search address as set, without the processing applied to custom engines.
     *
     * @return the unprocessed search address.
     */
    @Nullable
    public String getOriginAddr() {
        return this.addr;
    }

    @Nullable
    public SearchRelatedUrl getRelatedUrl() {
        return relatedUrl;
    }

    /**
     * Sets the suggest URL in the related URLs of the engine, creating them if absent.
     *
     * @param suggestUrl the suggest URL to be set.
     * @return this search engine.
     */
    public SearchEngine setSuggestUrl(String suggestUrl) {
        // Creates the related URLs lazily and changes only their suggest URL. Returns this so
        // calls can be chained.
        if (this.relatedUrl == null) {
            this.relatedUrl = new SearchRelatedUrl();
        }
        this.relatedUrl.setSuggestUrl(suggestUrl);
        return this;
    }

    /**
     * Covers the same six fields as equals, so equal engines get equal hashes. With all fields
     * null and isdefault false, the hash is 17 multiplied by 31 six times, wrapping in int.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (getId() == null ? 0 : getId().hashCode());
        // When the stored name is empty, this hashes the resource string. The hash then follows
        // the app's current resources.
        hash = 31 * hash + (getName() == null ? 0 : getName().hashCode());
        hash = 31 * hash + (this.icon == null ? 0 : this.icon.hashCode());
        hash = 31 * hash + (this.addr == null ? 0 : this.addr.hashCode());
        hash = 31 * hash + (this.bigIcon == null ? 0 : this.bigIcon.hashCode());
        hash = 31 * hash + (this.isdefault ? 1 : 0);
        return hash;
    }

    public boolean isCustomEngine() {
        return isCustomEngine;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Set the search address.
     *
     * @param addr the search address to be set.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }


    /**
     * Sets the large ICON path of the search engine.
     *
     * @param bigIcon ICON path of the search engine to be set.
     */
    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    /**
     * Sets the application ICON path of the search engine.
     *
     * @param icon the application ICON path of the search engine to be set.
     */
    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setIsCustomEngine(boolean isCustomEngine) {
        this.isCustomEngine = isCustomEngine;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Sets the list of search engine names.
     *
     * @param names list of search engine names.
     */
    public void setNames(@Nullable List<String> names) {
        this.names = names;
    }

    /**
     * Searches for related URLs of the engine.
     *
     * @param relatedUrl object to be set by its related URLs of the search engine.
     */
    public void setRelatedUrl(@Nullable SearchRelatedUrl relatedUrl) {
        this.relatedUrl = relatedUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prints getName() and the raw addr, not the formatted custom-engine address.
     */
    @Override
    public String toString() {
        String sep = System.lineSeparator();
        return "class SearchEngine {" + sep + "  id: " + getId() + sep
            + "  name: " + getName() + sep + "  icon: " + this.icon + sep
            + "  bigIcon: " + this.bigIcon + sep + "  addr: " + this.addr + sep
            + "  isdefault: " + this.isdefault + sep + "}" + sep;
    }
}
