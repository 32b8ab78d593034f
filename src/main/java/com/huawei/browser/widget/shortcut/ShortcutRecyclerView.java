/*
 * Splits bound lists of sites or fast apps into grid rows and reports, through a handler on each
 * row, when that row is on screen. Data binding calls bindShortcuts, which stores the column
 * count, picks a card type from the data and rebuilds the row lists. The card type then decides
 * which of the two row lists the expose and reset calls act on. Scroll, visibility and
 * ExposeManager begin/end callbacks each drive exposure of the current rows, and end or hide also
 * resets them. Each row measures its visibility from the view of its first cell and sends one
 * event only when it has both a payload and a report code.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.model.CardStyleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.shortcut.ViewVisibilityUtils;
import com.huawei.browser.shortcut.model.SiteListConfig;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class ShortcutRecyclerView extends ScrollRecyclerView implements ViewTreeObserver.OnScrollChangedListener,
        ExposeListener {
    /**
     * Valid exposure time in milliseconds, given to every row's handler when the row is created.
     */
    private static final long EXPOSE_VALID_TIME = 1000L;

    /**
     * Read by RowItem when slicing rows and when finding a row's first adapter position, so it
     * must be set before any row is built.
     */
    private int columnCount;

    @Nullable private List<SitesRowItem> sitesRows;
    @Nullable private List<FastAppRowItem> fastAppRows;

    /**
     * Passed with each row's first cell view to the visibility calculation.
     */
    private int barHeight;
    /**
     * Chooses which row list is exposed or reset; while it is OTHER_ITEM both calls do nothing.
     */
    private CardType cardType = CardType.OTHER_ITEM;

    public ShortcutRecyclerView(Context context) {
        this(context, null);
    }

    public ShortcutRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With requireAll = false any subset of the four attributes may be bound, and unbound ones
     * arrive as null or 0.
     */
    @BindingAdapter(value = {"sitesItems", "fastApps", "gridColumn", "pullBarHeight"},
            requireAll = false)
    public static void bindShortcuts(@NonNull ShortcutRecyclerView shortcutRecyclerView,
            List<SiteItem> sitesItems, List<UserFastApp> fastApps, int gridColumn, int barHeight) {
        shortcutRecyclerView.updateData(sitesItems, fastApps, gridColumn, barHeight);
    }

    /**
     * Fast-app rows are always built new, so each update gives them new expose handlers. The row
     * count is the ceiling of items over columns: 10 apps and 4 columns give (10 + 3) / 4 = 3
     * rows. A column count of zero or less gives no rows.
     */
    private List<FastAppRowItem> buildFastAppRows(List<UserFastApp> allFastApps, int columnCount) {
        if (ListUtil.isEmpty(allFastApps)) {
            return Collections.emptyList();
        }

        List<FastAppRowItem> rowItems = new ArrayList<>();
        int fastAppsSize = allFastApps.size();
        int rowSize = columnCount <= 0 ? 0 : (fastAppsSize + columnCount - 1) / columnCount;
        for (int index = 0; index < rowSize; index++) {
            rowItems.add(new FastAppRowItem(allFastApps, index));
        }
        return rowItems;
    }

    /**
     * Unlike fast-app rows, site rows are reused when the row count is unchanged, so their expose
     * handlers keep their state and only the content is replaced. It reads the old sitesRows
     * field, so it must run before that field is reassigned.
     */
    @Nullable
    private List<SitesRowItem> buildSitesRows(List<SiteItem> allSitesItems, int columnCount) {
        if (ListUtil.isEmpty(allSitesItems)) {
            return Collections.emptyList();
        }

        List<SitesRowItem> rowItems = new ArrayList<>();
        int sitesItemSize = allSitesItems.size();
        int rowSize = columnCount <= 0 ? 0 : (sitesItemSize + columnCount - 1) / columnCount;

        for (int index = 0; index < rowSize; index++) {
            rowItems.add(new SitesRowItem(allSitesItems, index));
        }

        // if the row count changes, fully refresh
        if (ArrayUtils.size(sitesRows) != ArrayUtils.size(rowItems)) {
            return rowItems;
        }

        // inner data change, only update dataSet
        if (ArrayUtils.size(sitesRows) == 0 || ArrayUtils.size(rowItems) == 0) {
            return sitesRows;
        }

        // With 8 sites and 4 columns both before and after, each side has 2 rows, and each old row
        // takes the matching new row's card name and items.
        for (int index = 0; index < rowSize; index++) {
            if (sitesRows == null) {
                continue;
            }
            SitesRowItem oldRowItem = sitesRows.get(index);
            SitesRowItem newRowItem = rowItems.get(index);
            if (!StringUtils.equals(oldRowItem.resolveCardName(), newRowItem.resolveCardName())) {
                oldRowItem.setCardName(newRowItem.resolveCardName());
            }
            oldRowItem.setSitesItems(newRowItem.getSitesItems());
        }
        return sitesRows;
    }

    private void exposeRows(@Nullable List<? extends RowItem> rowItems) {
        if (rowItems == null || ListUtil.isEmpty(rowItems)) {
            return;
        }

        for (RowItem rowItem : rowItems) {
            rowItem.exposeHandler.handleExpose();
        }
    }

    private void resetExposeRows(@Nullable List<? extends RowItem> rowItems) {
        if (rowItems == null || ListUtil.isEmpty(rowItems)) {
            return;
        }

        for (RowItem rowItem : rowItems) {
            rowItem.exposeHandler.reset();
        }
    }

    /**
     * COMMON_USED_ITEM acts on the fast-app rows, and TOP_PICK_ITEM and OPERATION_ITEM act on the
     * site rows.
     */
    private void exposeCurrentRows() {
        if (cardType == CardType.COMMON_USED_ITEM) {
            exposeRows(fastAppRows);
        } else if (cardType == CardType.TOP_PICK_ITEM || cardType == CardType.OPERATION_ITEM) {
            exposeRows(sitesRows);
        }
    }

    private void resetCurrentRows() {
        if (cardType == CardType.COMMON_USED_ITEM) {
            resetExposeRows(fastAppRows);
        } else if (cardType == CardType.TOP_PICK_ITEM || cardType == CardType.OPERATION_ITEM) {
            resetExposeRows(sitesRows);
        }
    }

    /**
     * Any fast app makes the card COMMON_USED_ITEM. Otherwise the first site's card info may set
     * the type. When the site list is null or empty, the first site has no card info, or the
     * category is not 2, cardType keeps its previous value.
     */
    private void updateCardType(List<SiteItem> sitesItems, List<UserFastApp> allFastApp) {
        if (!ListUtil.isEmpty(allFastApp)) {
            this.cardType = CardType.COMMON_USED_ITEM;
            return;
        }

        Optional.ofNullable(sitesItems)
            .map(list -> pickFirstSite(sitesItems, list))
            .map(SiteItem::getShortcutCardInfo)
            .ifPresent(cardInfo -> applyCardInfo(cardInfo));
    }

    private void applyCardInfo(CardStyleInfo cardInfo) {
        if (cardInfo.getCategory() != 2) {
            return;
        }

        if ("TopNavigation".equals(cardInfo.getItemType())) {
            this.cardType = CardType.TOP_PICK_ITEM;
        } else {
            this.cardType = CardType.OPERATION_ITEM;
        }
    }

    /**
     * Both arguments are the same list at the call site. An empty list returns null, which ends
     * the Optional chain.
     */
    private static SiteItem pickFirstSite(List firstItem, List list) {
        return firstItem.isEmpty() ? null : (SiteItem) list.get(0);
    }

    /**
     * columnCount is assigned before the rows are built because the RowItem constructors slice
     * items by that field.
     */
    private void updateData(List<SiteItem> sitesItems, List<UserFastApp> allFastApp,
            int gridColumn, int barHeight) {
        this.columnCount = gridColumn;
        updateCardType(sitesItems, allFastApp);
        fastAppRows = buildFastAppRows(allFastApp, columnCount);
        sitesRows = buildSitesRows(sitesItems, columnCount);
        this.barHeight = barHeight;
    }

    /**
     * Both registrations are removed in onDetachedFromWindow, so the tree observer and the
     * ExposeManager singleton keep this view only while it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
        ExposeManager.getInstance().addListener(this);
    }

    @Override
    public void onBeginExpose() {
        exposeCurrentRows();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
        ExposeManager.getInstance().removeListener(this);
    }

    /**
     * Rows get one last exposure check before their handlers are reset.
     */
    @Override
    public void onEndExpose() {
        exposeCurrentRows();
        resetCurrentRows();
    }

    @Override
    public void onScrollChanged() {
        exposeCurrentRows();
    }

    /**
     * Rows are first checked under the new visibility, and when the view is no longer VISIBLE
     * their handlers are also reset.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        exposeCurrentRows();
        if (visibility != View.VISIBLE) {
            resetCurrentRows();
        }
    }

    /**
     * As an inner class, each row reads columnCount, barHeight and cardType from the enclosing
     * view at the time of use, not at the time of creation.
     */
    abstract class RowItem {

        private final int rowIndex;

        @NonNull protected ShortcutExposeHandler exposeHandler;

        public RowItem(int index) {
            rowIndex = index;
            exposeHandler = new ShortcutExposeHandler() {
                @Override
                protected void doExposeReport() {
                    RowItem.this.doExposeReport();
                }

                @Override
                protected int getVisiblePercent() {
                    return calculateVisiblePercent();
                }

                @Override
                protected boolean canRepeatExpose() {
                    return true;
                }
            };
            exposeHandler.initValidExposeTime(EXPOSE_VALID_TIME);
        }

        /**
         * The visible percentage comes from the row's first cell only, with barHeight passed in as
         * well.
         */
        private int calculateVisiblePercent() {
            View rowFirstItemView = getRowFirstItemView();
            return ViewVisibilityUtils.calculateVisibleRatio(rowFirstItemView, barHeight);
        }

        /**
         * Nothing is sent when either part is empty. For example, a row with no items gets "" from
         * getReportExtInfo and is skipped.
         */
        private void doExposeReport() {
            String extInfo = getReportExtInfo();
            if (StringUtils.isEmpty(extInfo)) {
                return;
            }
            String reportU = getReportU();
            if (StringUtils.isEmpty(reportU)) {
                return;
            }
            EventReporter.getInstance()
                    .reportEvent(10009,
                            new ReportMetrics.PosUrlMetrics(reportU, "", "", extInfo));
        }

        @Nullable
        private View getRowFirstItemView() {
            // The first cell's adapter position is rowIndex * columnCount, so row 2 with 4 columns
            // looks up position 8. The holder is null when that position has no laid-out view.
            RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(rowIndex * columnCount);
            if (holder == null) {
                return null;
            }
            return holder.itemView;
        }

        @Nullable
        protected abstract String getReportExtInfo();

        protected abstract String getReportU();

        /**
         * With 10 items, 4 columns and row 2, start is 8 and end is min(12, 10) = 10, so the last
         * row holds 2 items. The slice is copied, so the row does not hold a subList view of the
         * input.
         */
        protected <T> List<T> getRowItems(List<T> allItems, int rowIndex) {
            if (ListUtil.isEmpty(allItems)) {
                return Collections.emptyList();
            }

            int start = rowIndex * columnCount;
            int end = Math.min(start + columnCount, allItems.size());
            return new ArrayList<>(allItems.subList(start, end));
        }
    }

    class FastAppRowItem extends RowItem {
        private final List<UserFastApp> fastApps;

        public FastAppRowItem(List<UserFastApp> allItems, int rowIndex) {
            super(rowIndex);
            fastApps = getRowItems(allItems, rowIndex);
        }

        @Override
        @Nullable
        protected String getReportExtInfo() {
            if (ListUtil.isEmpty(fastApps)) {
                return "";
            }

            // One entry per app, holding its name, report position and URI, serialized to JSON as
            // the event's extra info.
            List<SiteListConfig.SiteEntry> entries = new ArrayList<>();
            for (UserFastApp fastApp : fastApps) {
                entries.add(new SiteListConfig.SiteEntry(fastApp.getName(),
                        fastApp.getReportPos(), fastApp.getFastAppUri()));
            }
            return GsonUtils.instance().toJson(new SiteListConfig(entries));
        }

        @Override
        protected String getReportU() {
            return "9";
        }
    }

    /**
     * The fields are mutable so that buildSitesRows can refresh an existing row in place.
     */
    class SitesRowItem extends RowItem {
        private List<SiteItem> sitesItems;
        @Nullable private String cardName;

        public SitesRowItem(List<SiteItem> allItems, int rowIndex) {
            super(rowIndex);
            this.sitesItems = getRowItems(allItems, rowIndex);
            this.cardName = resolveCardName();
        }

        /**
         * The name comes from the first site's card info, and is "" when there are no items, the
         * first item is null or it has no card info. getCardName itself may return null.
         */
        @Nullable
        private String resolveCardName() {
            if (ListUtil.isEmpty(sitesItems)) {
                return "";
            }
            SiteItem siteItem = sitesItems.get(0);

            if (siteItem == null) {
                return "";
            }

            CardStyleInfo shortcutCardInfo = siteItem.getShortcutCardInfo();

            if (shortcutCardInfo != null) {
                return shortcutCardInfo.getCardName();
            }

            return "";
        }

        public List<SiteItem> getSitesItems() {
            return sitesItems;
        }

        public void setCardName(@Nullable String cardName) {
            this.cardName = cardName;
        }

        public void setSitesItems(List<SiteItem> sitesItems) {
            this.sitesItems = sitesItems;
        }

        @Override
        @Nullable
        protected String getReportExtInfo() {
            if (ListUtil.isEmpty(sitesItems)) {
                return "";
            }

            List<SiteListConfig.SiteEntry> entries = new ArrayList<>();
            for (SiteItem siteItem : sitesItems) {
                // When isDefaultUserDefinition is false, the title and link are sent empty and
                // only the report position is kept.
                boolean isActualSite = siteItem.isDefaultUserDefinition();

                String reportTypeName = siteItem.getReportTypeCode();
                String sitelink = isActualSite ? siteItem.getUrlForReport(reportTypeName) : "";
                String title = isActualSite ? siteItem.getDisplayTitle() : "";

                entries.add(new SiteListConfig.SiteEntry(title,
                        siteItem.getReportPos(), sitelink));
            }
            return GsonUtils.instance().toJson(new SiteListConfig(entries));
        }

        @Override
        protected String getReportU() {
            // The result depends on the shared cardType. Operation cards append this row's card
            // name, and any other type yields "", which stops doExposeReport.
            if (cardType == CardType.TOP_PICK_ITEM) {
                return "10";
            } else if (cardType == CardType.OPERATION_ITEM) {
                return "11_" + cardName;
            }

            return "";
        }
    }

    enum CardType {
        OTHER_ITEM,
        COMMON_USED_ITEM,
        TOP_PICK_ITEM,
        OPERATION_ITEM
    }
}
