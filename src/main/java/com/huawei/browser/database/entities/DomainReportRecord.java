/*
 * A Room entity that records that an event id was reported for a domain on a given date, in the
 * domain_report_record table. All three text columns default to the empty string, so a new
 * instance never holds null text unless a setter is given null. Equality and hashing use only
 * domain, event id and date and leave out the generated id. Because of this, a record built in
 * memory matches a stored one whose content is the same, and hash-based sets drop such duplicates.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

/**
 * DomainReportRecord.
 */
@Entity(tableName = "domain_report_record")
public class DomainReportRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "domain")
    private String domain = "";

    @NonNull
    @ColumnInfo(name = "date")
    private String date = "";

    @NonNull
    @ColumnInfo(name = "eventID")
    private String eventId = "";

    @NonNull
    public String getDate() {
        return date;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    public String getEventId() {
        return eventId;
    }

    public int getId() {
        return id;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    /**
     * equals.
     *
     * @param obj objct
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DomainReportRecord)) {
            return false;
        }

        final DomainReportRecord otherRecord = (DomainReportRecord) obj;
        return StringUtils.equals(this.domain, otherRecord.domain)
                && StringUtils.equals(this.eventId, otherRecord.eventId)
                && StringUtils.equals(this.date, otherRecord.date);
    }

    public void setDomain(@NonNull String domain) {
        this.domain = domain;
    }

    public void setEventId(@NonNull String eventId) {
        this.eventId = eventId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * hashCode.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(domain, eventId, date);
    }
}
