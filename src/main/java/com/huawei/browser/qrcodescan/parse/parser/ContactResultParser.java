/*
 * Recognizes a scanned contact code as MECARD or vCard text and breaks it into key, parameter and
 * value triples. Each triple goes to a Fields collector, which fills a ContactInfo builder and
 * keeps lists of phones, emails, addresses and links. MECARD text is cut with
 * ParserUtils.splitFields; vCard text is read line by line, with parameters taken from the key
 * part. Both paths unescape values before Fields.put. Text with neither prefix gives null, and so
 * does a card with no name, phone, email, address or link.
 */
package com.huawei.browser.qrcodescan.parse.parser;

import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.qrcodescan.bean.ContactInfo;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a contact code, either "MECARD:N:...;TEL:...;;" or a "BEGIN:VCARD" text, into ContactInfo.
 */
public class ContactResultParser implements ScanResultParser<ContactInfo> {
    private static final String REPORT_TYPE = "contactAsScanResult";

    private static final String MECARD_PREFIX = "MECARD:";

    private static final String VCARD_PREFIX = "BEGIN:VCARD";

    @Nullable
    @Override
    public ContactInfo parse(@Nullable HmsScan scan) {
        if (scan == null || scan.getOriginalValue() == null) {
            return null;
        }
        // The text is trimmed before the prefix checks, so leading whitespace or a trailing
        // newline does not block recognition. The prefixes match case-insensitively, so "mecard:"
        // is accepted.
        String text = scan.getOriginalValue().toString().trim();
        Fields fields = new Fields();
        if (text.regionMatches(true, 0, MECARD_PREFIX, 0, MECARD_PREFIX.length())) {
            // MECARD fields carry no parameters, so each is passed with empty params: every phone
            // becomes a mobile entry and every email a home one. Example: "N:Doe,Jane;TEL:123;;"
            // gives the fields "N:Doe,Jane" and "TEL:123".
            for (String field : ParserUtils.splitFields(text.substring(MECARD_PREFIX.length()))) {
                int colon = field.indexOf(':');
                // A field with no colon, or one that starts with a colon, has no key and is
                // dropped.
                if (colon > 0) {
                    fields.put(field.substring(0, colon), "", ParserUtils.unescape(field.substring(colon + 1)));
                }
            }
        } else if (text.regionMatches(true, 0, VCARD_PREFIX, 0, VCARD_PREFIX.length())) {
            // Both \n and \r\n line ends are accepted. Each line is handled on its own, and lines
            // without a key are skipped.
            for (String line : text.split("\\r?\\n")) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                // Only the first ';' splits the key, so "TEL;TYPE=WORK;VALUE=uri" gives the key
                // "TEL" and the params "TYPE=WORK;VALUE=uri". Line breaks are decoded before
                // unescape, because unescape alone would turn \n into a plain "n".
                String[] keyParts = line.substring(0, colon).split(";", 2);
                fields.put(keyParts[0], keyParts.length > 1 ? keyParts[1] : "",
                        ParserUtils.unescape(decodeLineBreaks(line.substring(colon + 1))));
            }
        } else {
            return null;
        }
        // Company, title or notes alone do not count as content, so a card with only those still
        // yields null.
        if (fields.isEmpty()) {
            return null;
        }
        // Name, company, title and notes were already set on this builder during put; only the
        // collected lists are added here.
        return fields.builder.setPhones(fields.phones)
                .setEmails(fields.emails)
                .setAddresses(fields.addresses)
                .setContactLinks(fields.links.toArray(new String[0]))
                .build();
    }

    @Override
    public String getReportType() {
        return REPORT_TYPE;
    }

    /**
     * Turns a backslash followed by n or N into a newline and keeps every other escape pair for
     * unescape to handle; a lone backslash at the end is kept. Example: a\nb\;c becomes "a", a
     * newline, then b\;c.
     */
    private static String decodeLineBreaks(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                if (next == 'n' || next == 'N') {
                    sb.append('\n');
                } else {
                    sb.append(c).append(next);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Collects the fields of one card.
     */
    private static class Fields {
        /**
         * Single-valued parts such as names and company go straight to the builder, while
         * repeatable parts collect in the lists until parse hands them over.
         */
        private final ContactInfo.ContactInfoBuilder builder = new ContactInfo.ContactInfoBuilder();
        private final List<ContactInfo.ContactField> phones = new ArrayList<>();
        private final List<ContactInfo.ContactField> emails = new ArrayList<>();
        private final List<ContactInfo.ContactField> addresses = new ArrayList<>();
        private final List<String> links = new ArrayList<>();
        /**
         * Set by either N or FN. It tells putName whether a full name is already present, and it
         * counts as content for isEmpty.
         */
        private boolean hasName;

        boolean isEmpty() {
            return !hasName && phones.isEmpty() && emails.isEmpty() && addresses.isEmpty() && links.isEmpty();
        }

        /**
         * Empty values are ignored before the key is examined. Keys are trimmed and upper-cased,
         * while params are only searched for substrings, so "type=work" and "TYPE=WORK,VOICE" both
         * match WORK. Unknown keys are dropped. A repeated list key adds another entry, and a
         * repeated single-valued key keeps the last value.
         */
        void put(String rawKey, String params, String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String upperParams = params.toUpperCase(Locale.ROOT);
            switch (rawKey.trim().toUpperCase(Locale.ROOT)) {
                case "N":
                    putName(value);
                    break;
                // FN always overwrites the full name, including one derived earlier from N.
                case "FN":
                    builder.setFullName(value);
                    hasName = true;
                    break;
                case "TEL":
                    phones.add(new ContactInfo.ContactField(phoneType(upperParams), value));
                    break;
                case "EMAIL":
                    // Only a WORK parameter gives a work email; any other parameter, or none,
                    // gives a home email.
                    emails.add(new ContactInfo.ContactField(
                            upperParams.contains("WORK") ? ContactsContract.CommonDataKinds.Email.TYPE_WORK
                                    : ContactsContract.CommonDataKinds.Email.TYPE_HOME, value));
                    break;
                case "ADR":
                    // Address part separators become spaces, so ";;1 Main St;Town;;12345;" ends up
                    // as "1 Main St Town  12345" after the trim.
                    addresses.add(new ContactInfo.ContactField(
                            upperParams.contains("WORK") ? ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
                                    : ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
                            value.replace(';', ' ').trim()));
                    break;
                case "URL":
                    links.add(value);
                    break;
                case "ORG":
                    builder.setCompany(value.replace(';', ' ').trim());
                    break;
                case "TITLE":
                    builder.setJobTitle(value);
                    break;
                case "NOTE":
                    builder.setNotes(value);
                    break;
                default:
                    break;
            }
        }

        /**
         * "N" holds family;given;middle;prefix;suffix (MECARD: "family,given").
         */
        private void putName(String value) {
            // vCard separates name parts with ';' and MECARD with ','. The limit -1 keeps empty
            // parts so positions stay fixed. Example: "Doe;Jane;;Dr." gives family Doe, given
            // Jane, an empty middle, prefix Dr. and an empty suffix.
            String[] parts = value.contains(";") ? value.split(";", -1) : value.split(",", -1);
            String family = part(parts, 0);
            String given = part(parts, 1);
            builder.setFamilyName(family).setGivenName(given).setMiddleName(part(parts, 2))
                    .setNamePrefix(part(parts, 3)).setNameSuffix(part(parts, 4));
            // A full name is derived only when neither FN nor an earlier N has set one. The trim
            // drops the space when a part is empty, so "Doe" alone gives "Doe".
            if (!hasName) {
                builder.setFullName((given + " " + family).trim());
            }
            hasName = true;
        }

        private static String part(String[] parts, int index) {
            // A missing position gives "" rather than null.
            return index < parts.length ? parts[index].trim() : "";
        }

        private static int phoneType(String params) {
            // CELL is checked first, so "WORK,CELL" gives mobile. Params that name none of the
            // three, or no params at all, also give mobile.
            if (params.contains("CELL")) {
                return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
            }
            if (params.contains("WORK")) {
                return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
            }
            if (params.contains("HOME")) {
                return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
            }
            return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        }
    }
}
