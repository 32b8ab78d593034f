/*
 * String constants for bookmark backups: a backup name prefix, keys for the last backup time, last
 * check time, and the newest bookmark's id and modify time, and a backup file name and directory
 * name.
 */
package app.bookmark.backup;

public final class BackupConstants {
    public static final String BACKUP_NAME_PREFIX = "ZennoNor-";

    public static final String KEY_LAST_BACKUP_TIMESTAMP = "last_backup_timestamp";

    public static final String KEY_LAST_BACKUP_CHECK_TIMESTAMP = "last_backup_check_timestamp";

    public static final String KEY_NEWEST_BOOKMARK_LUID = "last_newest_bookmark_luid";

    public static final String KEY_NEWEST_BOOKMARK_LAST_MODIFY = "last_newest_bookmark_last_modify";

    public static final String BACKUP_FILE_NAME = "bookmark_backup.txt";

    public static final String BACKUP_DIR_NAME = "bookmark_backup";
}
