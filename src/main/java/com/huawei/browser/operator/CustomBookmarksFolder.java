/*
 * Holds parsed bookmarks grouped by language and converts them into PresetBookmark entities.
 * addBookmark looks for the LanguageFolder with a matching language and appends a CustomBookmark
 * to it, creating a folder at the end of the list when none matches. getPresetBookmarks later
 * flattens the folders into one list in which each folder entity is followed by its bookmark
 * entities. A separate changed flag is kept for callers and is not touched by adding or clearing.
 */
package com.huawei.browser.operator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Custom bookmarks folder entity. </p>
 */
public class CustomBookmarksFolder {

    private static final String TAG = "CustomBookmarksFolder";

    /**
     * Language folders in first-seen order; there is at most one per language, since addBookmark
     * reuses a match before creating a folder.
     */
    @NonNull
    private final List<LanguageFolder> folders = new ArrayList<>();

    private boolean hasChanged;

    /**
     * The flag is set only here and by setChanged.
     */
    CustomBookmarksFolder(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * Builds a leaf entry (directory flag 0) linked to its folder entry through parentLuid.
     */
    private PresetBookmark createBookmarkEntity(@Nullable String language, String parentLuid,
                                                @Nullable String bookmarkTitle, String bookmarkUrl) {
        PresetBookmark entity = new PresetBookmark(parentLuid, bookmarkTitle, bookmarkUrl);
        entity.setIsDirectory(0);
        entity.setLanguageKey(language);
        return entity;
    }

    /**
     * Builds the directory entry (flag 1) holding the language and folder name; no parent id is
     * set.
     */
    private PresetBookmark createFolderEntity(@Nullable String language, @Nullable String folderName) {
        PresetBookmark entity = new PresetBookmark();
        entity.setIsDirectory(1);
        entity.setLanguageKey(language);
        entity.setName(folderName);
        return entity;
    }

    /**
     * Add a bookmark.
     *
     * @param bookmarksLanguage   language name.
     * @param bookmarksFolderName name of the bookmark folder.
     * @param bookmarkTitle       Title of the bookmark to add.
     * @param bookmarkUrl         URL of the bookmark to be added.
     */
    public void addBookmark(@Nullable String bookmarksLanguage, @Nullable String bookmarksFolderName,
                            @Nullable String bookmarkTitle, String bookmarkUrl) {
        // TextUtils.equals also matches two null languages. The folder name is used only when a
        // folder is created, so a later bookmark with the same language but another folder name
        // lands in the first folder. Example: adding (en, A, t1), (fr, B, t2), (en, C, t3) gives
        // an en folder named A holding t1 and t3, then an fr folder named B holding t2.
        for (LanguageFolder bookmarks : folders) {
            if (bookmarks == null) {
                Logger.errorLog(TAG, "addBookmark, bookmarks == null");
                continue;
            }

            if (TextUtils.equals(bookmarksLanguage, bookmarks.getLanguage())) {
                bookmarks.addBookmark(bookmarkTitle, bookmarkUrl);
                return;
            }
        }

        LanguageFolder folder = new LanguageFolder(bookmarksLanguage, bookmarksFolderName);
        folder.addBookmark(bookmarkTitle, bookmarkUrl);
        folders.add(folder);
    }

    /**
     * Clears all bookmarks.
     */
    public void clear() {
        folders.clear();
    }

    /**
     * Obtain preset bookmarks.
     *
     * @return preset bookmark list.
     */
    public List<PresetBookmark> getPresetBookmarks() {
        // Continuing the example, the result is [folder A, t1, t3, folder B, t2].
        List<PresetBookmark> presetBookmarks = new ArrayList<>();
        for (LanguageFolder bookmarks : folders) {
            if (bookmarks == null) {
                Logger.errorLog(TAG, "getPresetBookmarks, bookmarks == null");
                continue;
            }

            // A language folder with no bookmarks produces no directory entity.
            if (ListUtil.isEmpty(bookmarks.getBookmarks())) {
                Logger.errorLog(TAG, "getPresetBookmarks, bookmarks.bookmarks is empty");
                continue;
            }

            String language = bookmarks.getLanguage();
            PresetBookmark parentFolder = createFolderEntity(language, bookmarks.getFolderName());
            presetBookmarks.add(parentFolder);
            // Each bookmark entity takes, as its parent, the luid the folder entity reports at
            // this point.
            String parenLuid = parentFolder.getLuid();
            for (CustomBookmark bookmark : bookmarks.getBookmarks()) {
                if (bookmark == null) {
                    continue;
                }
                presetBookmarks.add(createBookmarkEntity(language, parenLuid, bookmark.getTitle(),
                        bookmark.getUrl()));
            }
        }

        return presetBookmarks;
    }

    /**
     * Checks whether the bookmarks are changed.
     *
     * @return {@code true} if the bookmarks are changed, and {@code false} otherwise.
     */
    public boolean getChanged() {
        return hasChanged;
    }

    /**
     * Sets the bookmark changed flag.
     *
     * @param changed {@code true} if bookmark has been changed.
     */
    public void setChanged(boolean changed) {
        hasChanged = changed;
    }

    @NonNull
    @Override
    public String toString() {
        return "CustomBookmarksFolder{" +
                "bookmarksData=" + folders +
                '}';
    }

    /**
     * Bookmarks sharing one language; the folder name is fixed when the folder is created.
     */
    static class LanguageFolder {
        @Nullable
        private String language;

        @Nullable
        private String folderName;

        @NonNull
        private final List<CustomBookmark> bookmarks = new ArrayList<>();

        LanguageFolder(@Nullable String language, @Nullable String folderName) {
            this.language = language;
            this.folderName = folderName;
        }

        public void addBookmark(@Nullable String bookmarkTitle, String bookmarkUrl) {
            bookmarks.add(new CustomBookmark(bookmarkTitle, bookmarkUrl));
        }

        @NonNull
        public List<CustomBookmark> getBookmarks() {
            // Returns the live list, so additions through it change this folder.
            return bookmarks;
        }

        @Nullable
        String getFolderName() {
            return folderName;
        }

        @Nullable
        public String getLanguage() {
            return language;
        }

        @NonNull
        @Override
        public String toString() {
            return "CustomBookmarks{" +
                    "language='" + language + '\'' +
                    ", folderName='" + folderName + '\'' +
                    ", bookmarks=" + bookmarks +
                    '}';
        }
    }

    /**
     * Title and url of one bookmark, stored exactly as given.
     */
    static class CustomBookmark {
        @Nullable
        private String title;

        private String url;

        CustomBookmark(@Nullable String bookmarkTitle, String bookmarkUrl) {
            this.title = bookmarkTitle;
            this.url = bookmarkUrl;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @NonNull
        @Override
        public String toString() {
            return "CustomBookmark{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
