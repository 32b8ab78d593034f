/*
 * Mutable holder for a bookmark id, its last modify time and a backup count; each setter returns
 * the same instance so calls chain, e.g. new BackupRecord().setLuid(id).setBackupCount(1).
 */
package app.bookmark.backup;

import androidx.annotation.Nullable;

public class BackupRecord {
    /**
     * id
     */
    @Nullable
    private String luid;

    /**
     * 上次修改时间
     */
    private long lastModify;

    /**
     * 备份次数
     */
    private int backupCount;

    public int getBackupCount() {
        return backupCount;
    }

    public long getLastModify() {
        return lastModify;
    }

    /**
     * Null until setLuid is called, since no constructor sets it; lastModify and backupCount start
     * at 0.
     */
    public @Nullable String getLuid() {
        return luid;
    }

    public BackupRecord setBackupCount(int backupCount) {
        this.backupCount = backupCount;
        return this;
    }

    public BackupRecord setLastModify(long lastModify) {
        this.lastModify = lastModify;
        return this;
    }

    public BackupRecord setLuid(String luid) {
        this.luid = luid;
        return this;
    }
}
