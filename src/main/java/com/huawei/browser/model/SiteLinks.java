package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

/**
 * A utility class that defines the urls of a site.
 */
public class SiteLinks {
    /**
     * Any of the three URLs may be null. Nothing here requires at least one to be set.
     */
    @Nullable
    private String appUrl;

    @Nullable
    private String fastAppUrl;

    @Nullable
    private String siteUrl;

    /**
     * Generate a {@code SiteLinks} with a {@link Site}.
     *
     * @param site a {@link Site}.
     * @return the {@code SiteLinks} using the urls in {@code Site}
     */
    public static SiteLinks fromSite(@NonNull Site site) {
        // The URLs are passed through unchanged, including null or empty values.
        return new SiteLinks.SiteLinksBuilder()
                .setSiteUrl(site.getSiteUrl())
                .setFastAppUrl(site.getFastAppUrl())
                .setAppUrl(site.getAppUrl())
                .build();
    }

    /**
     * Generate a {@code SiteLinks} with a {@link TopNavigation}.
     *
     * @param topNavigation a {@link TopNavigation}.
     * @return the {@code SiteLinks} using the urls in {@code TopNavigation}
     */
    public static SiteLinks fromTopNavigation(@NonNull TopNavigation topNavigation) {
        // The navigation entry's getUrl supplies the site URL.
        return new SiteLinks.SiteLinksBuilder()
                .setSiteUrl(topNavigation.getUrl())
                .setFastAppUrl(topNavigation.getFastAppUrl())
                .setAppUrl(topNavigation.getAppUrl())
                .build();
    }

    /**
     * Generate a {@code SiteLinks} with a {@link SiteItem}.
     *
     * @param sitesItem a {@link SiteItem}.
     * @return the {@code SiteLinks} using the urls in {@code SiteItem}
     */
    public static SiteLinks fromSitesItem(@NonNull SiteItem sitesItem) {
        // The order of the setter calls does not affect the result.
        return new SiteLinks.SiteLinksBuilder()
                .setSiteUrl(sitesItem.getUrl())
                .setAppUrl(sitesItem.getAppUrl())
                .setFastAppUrl(sitesItem.getFastAppUrl())
                .build();
    }

    /**
     * Whether the links hold at least one url.
     *
     * @return {@code true} if any of the site, app or fast app urls is not empty
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(siteUrl) || !StringUtils.isEmpty(appUrl) || !StringUtils.isEmpty(fastAppUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof check means a subclass instance can compare equal to a plain SiteLinks
        // with the same three URLs.
        if (!(obj instanceof SiteLinks)) {
            return false;
        }

        final SiteLinks otherSiteLinks = (SiteLinks) obj;
        // Objects.equals treats two nulls as equal. Two links that both lack a fast app URL
        // therefore still match on that field.
        return Objects.equals(this.appUrl, otherSiteLinks.appUrl)
                && Objects.equals(this.fastAppUrl, otherSiteLinks.fastAppUrl)
                && Objects.equals(this.siteUrl, otherSiteLinks.siteUrl);
    }

    /**
     * Get the app url of the site.
     *
     * @return the app url of the site
     */
    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * Get the fast app url of the site.
     *
     * @return the fast app url of the site
     */
    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    @Override
    public int hashCode() {
        // This uses the same three fields as equals, so equal links hash alike. A field added to
        // one of the two methods must be added to the other.
        return Objects.hash(appUrl, fastAppUrl, siteUrl);
    }

    /**
     * Get the site url of the site.
     *
     * @return the site url of the site
     */
    @Nullable
    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * Is the url is web only.
     *
     * @return {@code true} if and only if {@code siteUrl} is not empty and both {@code fastAppUrl} and {@code appUrl}
     * are empty; {@code false} otherwise.
     */
    public boolean isWebOnly() {
        // Example: site URL set, fast app URL and app URL both empty gives true. Adding any app or
        // fast app URL gives false. An empty site URL gives false whatever the other two hold.
        return !StringUtils.isEmpty(siteUrl) && StringUtils.isEmpty(fastAppUrl) && StringUtils.isEmpty(appUrl);
    }

    /**
     * The builder of the {@code SiteLinks}.
     */
    public static class SiteLinksBuilder {
        @Nullable
        private String appUrl;

        @Nullable
        private String fastAppUrl;

        @Nullable
        private String siteUrl;

        /**
         * Generate a new {@link SiteLinks} with current configuration in this builder.
         *
         * @return a new {@link SiteLinks}
         */
        public SiteLinks build() {
            // Every call returns a new instance with the builder's current values. The builder can
            // be changed and reused without affecting links already built.
            SiteLinks siteLinks = new SiteLinks();
            siteLinks.appUrl = this.appUrl;
            siteLinks.fastAppUrl = this.fastAppUrl;
            siteLinks.siteUrl = this.siteUrl;
            return siteLinks;
        }

        /**
         * Set the app url of the site.
         *
         * @param appUrl the app url of the site.
         * @return the {@link SiteLinks.SiteLinksBuilder} instance itself
         */
        public SiteLinksBuilder setAppUrl(@Nullable String appUrl) {
            // Returns this builder so that calls can be chained.
            this.appUrl = appUrl;
            return this;
        }

        /**
         * Set the fast app url of the site.
         *
         * @param fastAppUrl the fast app url of the site.
         * @return the {@link SiteLinks.SiteLinksBuilder} instance itself
         */
        public SiteLinksBuilder setFastAppUrl(@Nullable String fastAppUrl) {
            this.fastAppUrl = fastAppUrl;
            return this;
        }

        /**
         * Set the web site url of the site.
         *
         * @param webSiteUrl the web site url of the site.
         * @return the {@link SiteLinks.SiteLinksBuilder} instance itself
         */
        public SiteLinksBuilder setSiteUrl(@Nullable String webSiteUrl) {
            this.siteUrl = webSiteUrl;
            return this;
        }
    }
}
