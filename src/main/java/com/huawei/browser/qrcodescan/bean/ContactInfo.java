/*
 * Holds the fields of a scanned contact card, filled through ContactInfoBuilder and read back
 * through getters, with no setters on the built object. Any field may be null, except that
 * getContactLinks never returns null. Building copies each of the builder's field references once.
 * Only the links array is cloned on the way in and again on the way out, while the three lists
 * stay shared with whoever supplied them.
 */
package com.huawei.browser.qrcodescan.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * contact information.
 *
 */
public class ContactInfo {
    @Nullable
    private String fullName;

    @Nullable
    private String familyName;

    @Nullable
    private String givenName;

    @Nullable
    private String middleName;

    @Nullable
    private String namePrefix;

    @Nullable
    private String nameSuffix;

    /**
     * Stored as given, not copied, so later edits to the caller's list show up here too.
     */
    @Nullable
    private List<ContactField> addresses;

    @Nullable
    private List<ContactField> phones;

    @Nullable
    private List<ContactField> emails;

    /**
     * Cloned when set on the builder and cloned again by the getter, so callers cannot change the
     * array held here.
     */
    @Nullable
    private String[] contactLinks;

    @Nullable
    private String company;

    @Nullable
    private String jobTitle;

    @Nullable
    private String notes;

    @Nullable
    public List<ContactField> getAddresses() {
        return addresses;
    }

    @Nullable
    public String getCompany() {
        return company;
    }

    /**
     * Returns an empty array when no links were set, so callers can loop over the result without a
     * null check; ContactInfoHandler relies on this when building website rows.
     */
    public String[] getContactLinks() {
        return contactLinks != null ? contactLinks.clone() : new String[0];
    }

    @Nullable
    public List<ContactField> getEmails() {
        return emails;
    }

    @Nullable
    public String getFamilyName() {
        return familyName;
    }

    @Nullable
    public String getFullName() {
        return fullName;
    }

    @Nullable
    public String getGivenName() {
        return givenName;
    }

    @Nullable
    public String getJobTitle() {
        return jobTitle;
    }

    @Nullable
    public String getMiddleName() {
        return middleName;
    }

    @Nullable
    public String getNamePrefix() {
        return namePrefix;
    }

    @Nullable
    public String getNameSuffix() {
        return nameSuffix;
    }

    @Nullable
    public String getNotes() {
        return notes;
    }

    @Nullable
    public List<ContactField> getPhones() {
        return phones;
    }

    /**
     * Only reachable through build(). It assigns the builder's references directly, so two objects
     * built from one builder share its lists and its links array.
     */
    private ContactInfo(ContactInfoBuilder builder) {
        this.fullName = builder.fullName;
        this.familyName = builder.familyName;
        this.givenName = builder.givenName;
        this.middleName = builder.middleName;
        this.namePrefix = builder.namePrefix;
        this.nameSuffix = builder.nameSuffix;
        this.addresses = builder.addresses;
        this.phones = builder.phones;
        this.emails = builder.emails;
        this.contactLinks = builder.contactLinks;
        this.company = builder.company;
        this.jobTitle = builder.jobTitle;
        this.notes = builder.notes;
    }

    /**
     * A type code paired with a text value; ContactInfoHandler writes the type into the matching
     * contacts TYPE column and the value into the number, address or email column.
     */
    public static class ContactField {
        private int type;
        private String value;

        public ContactField(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Fluent builder: each setter returns this so calls chain, and build() may be called more than
     * once.
     */
    public static class ContactInfoBuilder {
        @Nullable
        private String fullName;
        @Nullable
        private String familyName;
        @Nullable
        private String givenName;
        @Nullable
        private String middleName;
        @Nullable
        private String namePrefix;
        @Nullable
        private String nameSuffix;
        @Nullable
        private List<ContactField> addresses;
        @Nullable
        private List<ContactField> phones;
        @Nullable
        private List<ContactField> emails;
        @Nullable
        private String[] contactLinks;
        @Nullable
        private String company;
        @Nullable
        private String jobTitle;
        @Nullable
        private String notes;

        public ContactInfoBuilder setPhones(List<ContactField> phoneNumber) {
            this.phones = phoneNumber;
            return this;
        }

        /**
         * Creates a new ContactInfo on each call. Later setter calls do not change objects already
         * built, though lists passed in stay shared.
         */
        public ContactInfo build() {
            return new ContactInfo(this);
        }

        public ContactInfoBuilder setAddresses(List<ContactField> address) {
            this.addresses = address;
            return this;
        }

        public ContactInfoBuilder setCompany(String company) {
            this.company = company;
            return this;
        }

        /**
         * A null argument leaves any earlier links in place rather than clearing them; a non-null
         * array is cloned, so the caller may reuse it.
         */
        public ContactInfoBuilder setContactLinks(String[] contactLinks) {
            if (contactLinks != null) {
                this.contactLinks = contactLinks.clone();
            }
            return this;
        }

        public ContactInfoBuilder setEmails(List<ContactField> email) {
            this.emails = email;
            return this;
        }

        public ContactInfoBuilder setFamilyName(String familyName) {
            this.familyName = familyName;
            return this;
        }

        public ContactInfoBuilder setFullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public ContactInfoBuilder setGivenName(String givenName) {
            this.givenName = givenName;
            return this;
        }

        public ContactInfoBuilder setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
            return this;
        }

        public ContactInfoBuilder setMiddleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        public ContactInfoBuilder setNamePrefix(String namePrefix) {
            this.namePrefix = namePrefix;
            return this;
        }

        public ContactInfoBuilder setNameSuffix(String nameSuffix) {
            this.nameSuffix = nameSuffix;
            return this;
        }

        public ContactInfoBuilder setNotes(String notes) {
            this.notes = notes;
            return this;
        }
    }
}
