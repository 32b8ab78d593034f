/*
 * Backs a screen that lists the restricted websites of one restriction mode, lets the user pick
 * entries in an edit mode and delete them, add new entries, and check a URL as it is typed.
 * loadData fetches the list off the main thread and publishes it to websiteList on the UI thread.
 * Clicks toggle an entry's checked flag by replacing it with a copy, and keep selectedItems,
 * selectedNum and allSelected in step. delete and addContentAccessControlWebSites write through
 * the provider, then republish the list and notify observers. The URL callbacks share
 * mEditUrlContent and mHasFocus and route through checkEditUrl, which drives urlPrompt and
 * isUrlIllegal.
 */
package com.huawei.browser.content.viewmodel;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.content.ContentRestrictionObserverManager;
import com.huawei.browser.content.ContentRestrictionWebSitesProvider;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * View model for managing content restriction websites
 */
public class ContentRestrictionsWebSitesManageViewModel extends AndroidViewModel
    implements SettingItemListener {
    public static final String TAG = "ContentRestrictionsWebSitesManageViewModel";

    /**
     * Upper bound on characters accepted by checkEditUrl; longer input gets the maximum-length
     * prompt and is rejected.
     */
    public static final int CONTENT_RESTRICTIONS_WEBSITES_URL_MAX_LENGTH = 1024;

    public static final int FOCUS_HEIGHT = 2;

    public static final int NO_FOCUS_HEIGHT = 1;

    /**
     * Orientation passed to DividerItemDecoration; 1 matches DividerItemDecoration.VERTICAL.
     */
    public static final int VERTICAL = 1;

    /**
     * Static, so one decoration is shared by every instance of this view model, and each
     * constructor replaces its divider drawable; the most recently constructed instance's drawable
     * is the one drawn.
     */
    public static final DividerItemDecoration ITEM_DECORATION = new DividerItemDecoration(
        AppContextHolder.getAppContext(), VERTICAL) {
        private final Rect childBounds = new Rect();

        // Pixel padding added above the first row and below the last row, so the grouped card has
        // space at both ends.
        private final int cardPadding = ResUtils.getDimensionPixelSize(
            AppContextHolder.getAppContext(), R.dimen.cs_4_dp);

        // Draws a divider along the bottom edge of each visible child except the last. It uses the
        // decorated bounds with margins plus translationY, so dividers follow rows that are
        // moving. With clipToPadding the dividers are inset and clipped to the padding; otherwise
        // they span the full width. save and restore undo the clip.
        private void drawDividers(Canvas canvas, RecyclerView parent, Drawable drawable) {
            canvas.save();
            final int left;
            final int right;
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // no divider below the last child
            for (int i = 0, count = parent.getChildCount() - 1; i < count; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, childBounds);
                final int bottom = childBounds.bottom + Math.round(child.getTranslationY());
                // The divider ends at the row's bottom and is drawable-height tall, e.g. bottom
                // 200 and height 1 gives 199 to 200, so it overlaps the row rather than sitting
                // below it.
                final int top = bottom - drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
            canvas.restore();
        }

        // Reserves no space in outRect; instead it sets the row's own padding by position: a
        // single row gets top and bottom, the first gets top, the last gets bottom. Middle rows
        // are reset to zero because recycled views keep padding from an earlier position.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
            if (parent.getAdapter() == null) {
                return;
            }

            // A view being removed reports position -1, which falls through to the middle case
            // unless there is only one item.
            int childPosition = parent.getChildAdapterPosition(view);
            int itemCnt = parent.getAdapter().getItemCount();
            if (itemCnt == 1) {
                view.setPadding(0, cardPadding, 0, cardPadding);
            } else if (childPosition == 0) {
                view.setPadding(0, cardPadding, 0, 0);
            } else if (childPosition == itemCnt - 1) {
                view.setPadding(0, 0, 0, cardPadding);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
        }

        // Chooses each visible row's background by adapter position on every draw. With three
        // items, position 0 gets the top shape, 1 the middle and 2 the bottom; a lone item gets
        // the full card.
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
            if (parent.getAdapter() == null) {
                return;
            }
            int childCnt = parent.getChildCount();
            for (int i = 0; i < childCnt; i++) {
                View itemView = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(itemView);
                int itemCnt = parent.getAdapter().getItemCount();
                if (itemCnt == 1) {
                    itemView.setBackgroundResource(R.drawable.card_view_bg);
                } else if (childPosition == 0) {
                    itemView.setBackgroundResource(R.drawable.top_card_view_bg);
                } else if (childPosition == itemCnt - 1) {
                    itemView.setBackgroundResource(R.drawable.bottom_card_view_bg);
                } else {
                    itemView.setBackgroundResource(R.drawable.middle_card_view_bg);
                }
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
            // Without a drawable no dividers are drawn, but backgrounds from onDraw still apply.
            final Drawable drawable = getDrawable();
            if (drawable == null) {
                return;
            }
            drawDividers(c, parent, drawable);
        }
    };

    /**
     * Entries are replaced with copies rather than changed in place, so the diff handlers can
     * compare the old and new values.
     */
    public MutableLiveData<List<ContentAccessControlWebSite>> websiteList = new MutableLiveData<>();

    /**
     * Restriction mode used for every provider query; set once in the constructor.
     */
    public MutableLiveData<Integer> mode = new MutableLiveData<>();

    public MutableLiveData<Boolean> inEdit = new MutableLiveData<>();

    /**
     * True only when the selected count equals the list size.
     */
    public MutableLiveData<Boolean> allSelected = new MutableLiveData<>();

    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    public MutableLiveData<String> urlPrompt = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlActivated = new MutableLiveData<>();

    /**
     * Set true by any failed check and false by a passing or empty one.
     */
    public MutableLiveData<Boolean> isUrlIllegal = new MutableLiveData<>();

    public final MutableLiveData<RecyclerItemViewBinder<ContentAccessControlWebSite>> itemViewBinder = new MutableLiveData<>();

    /**
     * One-shot event; addContentAccessControlWebSites sets it to 0 after new data arrives.
     */
    public SingleLiveEvent<Integer> scrollToPosition = new SingleLiveEvent<>();

    /**
     * Selected entries are matched by domain; selectedNum always mirrors its size.
     */
    private final List<ContentAccessControlWebSite> selectedItems = new ArrayList<>();

    /**
     * Run once on the next data-set change and then cleared.
     */
    @Nullable
    private Runnable mDataChangeRunnable;

    /**
     * Last text from the URL field, kept so a focus change can revalidate it.
     */
    private String mEditUrlContent = "";

    private boolean mHasFocus = false;

    public ContentRestrictionsWebSitesManageViewModel(@NonNull Application application, int mode) {
        super(application);
        this.mode.setValue(mode);
        this.inEdit.setValue(false);
        this.allSelected.setValue(false);
        this.selectedNum.setValue(0);
        this.selectedItems.clear();
        itemViewBinder.setValue(createItemViewBinder());
        // Replaces the shared decoration's drawable only when the resource resolves.
        Optional.ofNullable(ResUtils.getDrawable(application, R.drawable.recycler_divider))
            .ifPresent(ITEM_DECORATION::setDrawable);
    }

    /**
     * Long-press enters edit mode and toggles the pressed entry; a plain click toggles only when
     * already in edit mode. Rows are matched by id and redrawn when domain, forbidden, checked or
     * id differ.
     */
    private RecyclerItemViewBinder<ContentAccessControlWebSite> createItemViewBinder() {
        return new RecyclerItemViewBinder<ContentAccessControlWebSite>()
            .itemBinder(ItemBinderProvider
                .<ContentAccessControlWebSite>of(47, R.layout.content_restriction_site_item_layout)
                .bind(325, this).get())
            .longClickHandler((itemModel, view) -> {
                Logger.infoLog(TAG, "webSiteItemLongClickHandler");
                inEdit.setValue(true);
                updateWebSitesList(itemModel);

            }).clickHandler((itemModel, view) -> {
                Logger.infoLog(TAG, "webSiteItemClickHandler");
                if (SafeUnbox.unbox(inEdit.getValue())) {
                    updateWebSitesList(itemModel);
                }
            })
            .diffItemsHandler((oldItem, newItem) -> oldItem.getId() == newItem.getId())
            .diffContentsHandler((oldItem, newItem) -> StringUtils.equals(oldItem.getDomain(),
                newItem.getDomain()) && oldItem.getForbidden() == newItem.getForbidden()
                && oldItem.isChecked() == newItem.isChecked()
                && oldItem.getId() == newItem.getId())
            .itemDecoration(ITEM_DECORATION).disableAnimations(15)
            .dataSetChangedHandler(() -> Optional.ofNullable(mDataChangeRunnable).ifPresent(runnable -> {
                runnable.run();
                mDataChangeRunnable = null;
            }));
    }

    @Override
    public void onItemClicked(@Nullable String domain) {

    }

    @Override
    public void onToggleSwitch(View button, @Nullable String domain) {

    }

    /**
     * Returns 0 before any list has been loaded.
     */
    private int getWebsiteListSize() {
        return this.websiteList.getValue() != null ? this.websiteList.getValue().size() : 0;
    }

    /**
     * Re-queries the provider synchronously for the current mode and broadcasts that result, so
     * observers see stored data rather than the in-memory list.
     */
    private void notifyWebSitesChanged() {
        int mode = SafeUnbox.unbox(this.mode.getValue());
        List<ContentAccessControlWebSite> webSites = ContentRestrictionWebSitesProvider
            .getInstance().queryWebSites(mode);
        ContentRestrictionObserverManager.getInstance().notifyWebSitesChanged(webSites, mode);
    }

    /**
     * Writes only on a change, since LiveData notifies observers even when the value is equal.
     */
    private void setAllSelected(boolean value) {
        if (SafeUnbox.unbox(this.allSelected.getValue()) != value) {
            this.allSelected.setValue(value);
        }
    }

    /**
     * Matches by domain because entries are copies and identity differs. A checked entry not yet
     * selected is added; an unchecked entry that is selected is removed; other cases leave the
     * count alone. allSelected is then recomputed, e.g. 3 selected of 3 gives true.
     */
    private void updateSelectedItem(ContentAccessControlWebSite newItem) {
        ContentAccessControlWebSite oldItem = null;
        for (ContentAccessControlWebSite item : this.selectedItems) {
            if (StringUtils.equals(item.getDomain(), newItem.getDomain())) {
                oldItem = item;
                break;
            }
        }

        if (oldItem == null && newItem.isChecked()) {
            this.selectedItems.add(newItem);
            this.selectedNum.setValue(this.selectedItems.size());
        } else if (oldItem != null && !newItem.isChecked()) {
            this.selectedItems.remove(oldItem);
            this.selectedNum.setValue(this.selectedItems.size());
        }

        this.setAllSelected(getSelectedWebSitesNum() == getWebsiteListSize());
    }

    /**
     * Toggles the first entry whose domain matches: copies it, flips checked, updates the
     * selection, replaces it at the same index and publishes the new list. A null item or an empty
     * list changes nothing.
     */
    private void updateWebSitesList(ContentAccessControlWebSite webSiteItem) {
        if (webSiteItem == null) {
            return;
        }
        List<ContentAccessControlWebSite> oldList = websiteList.getValue();
        if (ListUtil.isEmpty(oldList)) {
            return;
        }
        // A fresh list is published so the previous value stays intact for diffing.
        List<ContentAccessControlWebSite> newList = new ArrayList<>(oldList);
        for (ContentAccessControlWebSite item : oldList) {
            if (!StringUtils.equals(item.getDomain(), webSiteItem.getDomain())) {
                continue;
            }
            int index = newList.indexOf(item);
            if (index < 0) {
                continue;
            }
            // The copy leaves the old entry's checked state unchanged, so the diff sees the
            // toggle.
            ContentAccessControlWebSite newItem = new ContentAccessControlWebSite(item);
            newItem.setChecked(!item.isChecked());
            Logger.infoLog(TAG, "updateWebSitesList item:" + index + ", checked:"
                + newItem.isChecked());
            updateSelectedItem(newItem);
            newList.set(index, newItem);
            break;
        }

        this.websiteList.setValue(newList);
    }

    /**
     * The scroll runnable is set before the list is posted so the data-set-changed handler finds
     * it. The add and the query run synchronously; postValue lets this be called off the main
     * thread.
     */
    public void addContentAccessControlWebSites(ContentAccessControlWebSite newItem,
        int restrictionMode) {
        mDataChangeRunnable = () -> scrollToPosition.setValue(0);
        ContentRestrictionWebSitesProvider.getInstance().addWebSite(newItem);
        List<ContentAccessControlWebSite> webSites = ContentRestrictionWebSitesProvider
            .getInstance().queryWebSites(restrictionMode);
        this.websiteList.postValue(webSites);
        ContentRestrictionObserverManager.getInstance().notifyWebSitesChanged(webSites,
            restrictionMode);
    }

    /**
     * check the url is illegal
     *
     * @param url input url
     * @return is url legal
     */
    public boolean checkEditUrl(String url) {
        if (url == null) {
            Logger.infoLog(TAG, "url is null!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }
        // Empty input counts as valid: the prompt clears and the field is deactivated.
        if ("".equals(url)) {
            Logger.infoLog(TAG, "url is empty");
            urlPrompt.setValue("");
            isUrlIllegal.setValue(false);
            isUrlActivated.setValue(false);
            return true;
        }

        // Length is checked before trimming, so leading and trailing spaces count toward the
        // limit.
        if (url.length() > CONTENT_RESTRICTIONS_WEBSITES_URL_MAX_LENGTH) {
            Logger.infoLog(TAG, "url is too long!");
            urlPrompt.setValue(AppContextHolder.getAppContext()
                .getString(R.string.rename_maximun_length_reached));
            isUrlIllegal.setValue(true);
            return false;
        }

        // Whitespace-only input, e.g. two spaces, passes the length check but is rejected here.
        if (url.trim().length() == 0) {
            Logger.infoLog(TAG, "all space!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }

        // The trimmed text is passed through BookmarkUtils.formatUrl before URLUtil.isValidUrl
        // checks it.
        if (!URLUtil.isValidUrl(BookmarkUtils.formatUrl(url.trim()))) {
            Logger.infoLog(TAG, "url is illegal web url!");
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }

        // Success leaves isUrlActivated to the focus and text callbacks.
        Logger.infoLog(TAG, "url is legal!");
        urlPrompt.setValue("");
        isUrlIllegal.setValue(false);
        return true;
    }

    /**
     * Does nothing when nothing is selected or the list is empty.
     */
    public void delete() {
        if (selectedItems == null || ListUtil.isEmpty(selectedItems)) {
            Logger.infoLog(TAG, "delete selectedItems empty");
            return;
        }

        List<ContentAccessControlWebSite> oldList = websiteList.getValue();
        if (ListUtil.isEmpty(oldList)) {
            Logger.infoLog(TAG, "delete webSites empty");
            return;
        }
        // The remaining list is built now from the unchecked entries, before the asynchronous
        // delete starts.
        List<ContentAccessControlWebSite> newList = new ArrayList<>();
        for (ContentAccessControlWebSite site : oldList) {
            if (!site.isChecked()) {
                ContentAccessControlWebSite item = new ContentAccessControlWebSite(site);
                item.setChecked(false);
                newList.add(item);
            }
        }

        Logger.infoLog(TAG, "delete start");
        ContentRestrictionWebSitesProvider.getInstance()
            .deleteWebSitesAsync(selectedItems).thenAcceptAsync(ret -> {
                Logger.infoLog(TAG, "delete finished " + SafeUnbox.unbox(ret.getResult()));
                // setValue must run on the main thread, hence the hop; notifyWebSitesChanged runs
                // on the continuation's thread instead.
                ThreadUtils.runOnUiThread(() -> {
                    websiteList.setValue(newList);
                    exitEditMode();
                });
                notifyWebSitesChanged();
            });
    }

    /**
     * Resets selection state only; the entries' checked flags in websiteList are left as they are.
     */
    public void exitEditMode() {
        Logger.infoLog(TAG, "exitEditMode");
        this.inEdit.setValue(false);
        this.allSelected.setValue(false);
        this.selectedNum.setValue(0);
        this.selectedItems.clear();
    }

    public int getRestrictionMode() {
        return SafeUnbox.unbox(mode.getValue());
    }

    public int getSelectedWebSitesNum() {
        return SafeUnbox.unbox(this.selectedNum.getValue());
    }

    public boolean isInEditMode() {
        return SafeUnbox.unbox(this.inEdit.getValue());
    }

    /**
     * load website data by restrictionMode
     */
    public void loadData() {
        // Queries asynchronously for the current mode. A null or empty result leaves websiteList
        // unchanged; otherwise it is set on the UI thread.
        ContentRestrictionWebSitesProvider.getInstance()
            .queryWebSitesAsync(SafeUnbox.unbox(mode.getValue()))
            .thenAcceptAsync(
                ret -> {
                    if (ret == null || ListUtil.isEmpty(ret.getResult())) {
                        Logger.infoLog(TAG, "load data empty");
                        return;
                    }
                    Logger.infoLog(TAG, "load data finished");
                    ThreadUtils.runOnUiThread(() -> websiteList.setValue(ret.getResult()));
                });
    }

    /**
     * edit text focus change callback method
     *
     * @param hasFocus has focus
     */
    public void onUrlFocusChange(boolean hasFocus) {
        // Records focus, revalidates the stored text, and activates the field only when it is
        // focused and non-empty.
        Logger.infoLog(TAG, "onUrlFocusChange hasFocus " + hasFocus);
        mHasFocus = hasFocus;
        checkEditUrl(mEditUrlContent);
        isUrlActivated.setValue(hasFocus && !StringUtils.isEmpty(mEditUrlContent));
    }

    /**
     * edit text change callback method
     *
     * @param s content
     * @param start start pos
     * @param before count
     * @param count length
     */
    public void onUrlTextChanged(CharSequence s, int start, int before, int count) {
        // Only insertions, where count is above zero, activate the field, and only while it has
        // focus; an emptied field is deactivated by checkEditUrl.
        Logger.debugLog(TAG, "onUrlTextChanged count " + count);
        if (count > 0) {
            isUrlActivated.setValue(mHasFocus);
        }
        mEditUrlContent = String.valueOf(s);
        checkEditUrl(mEditUrlContent);
    }

    /**
     * Marks copies of every entry checked, fills selectedItems from the current list, sets the
     * count to the list size and allSelected to true, then publishes.
     */
    public void selectAll() {
        Logger.infoLog(TAG, "selectAll");
        List<ContentAccessControlWebSite> oldList = websiteList.getValue();
        if (ListUtil.isEmpty(oldList)) {
            Logger.infoLog(TAG, "selectAll empty webSites");
            return;
        }
        ArrayList<ContentAccessControlWebSite> newList = new ArrayList<>();
        for (ContentAccessControlWebSite site : oldList) {
            ContentAccessControlWebSite item = new ContentAccessControlWebSite(site);
            item.setChecked(true);
            newList.add(item);
        }

        this.selectedItems.clear();
        this.selectedItems.addAll(websiteList.getValue());
        this.selectedNum.setValue(this.selectedItems.size());
        this.allSelected.setValue(true);
        websiteList.setValue(newList);
    }

    /**
     * check new url
     *
     * @param text url
     * @return whether the url matches a web url
     */
    public boolean strictCheckUrl(String text) {
        // Requires a full match against Patterns.WEB_URL; text must be non-null. On success the
        // prompt and illegal flag are left as they were.
        if (!Patterns.WEB_URL.matcher(text).matches()) {
            urlPrompt.setValue(ResUtils.getString(getApplication(), R.string.bookmark_url_illegal));
            isUrlIllegal.setValue(true);
            return false;
        }
        return true;
    }

    /**
     * Publishes unchecked copies of every entry and clears the selection, the count and
     * allSelected.
     */
    public void unSelectAll() {
        Logger.infoLog(TAG, "unSelectAll");
        List<ContentAccessControlWebSite> oldList = websiteList.getValue();
        if (ListUtil.isEmpty(oldList)) {
            Logger.infoLog(TAG, "unSelectAll empty webSites");
            return;
        }
        List<ContentAccessControlWebSite> newList = new ArrayList<>();
        for (ContentAccessControlWebSite site : oldList) {
            ContentAccessControlWebSite item = new ContentAccessControlWebSite(site);
            item.setChecked(false);
            newList.add(item);
        }
        this.selectedItems.clear();
        this.selectedNum.setValue(0);
        this.allSelected.setValue(false);
        websiteList.setValue(newList);
    }
}
