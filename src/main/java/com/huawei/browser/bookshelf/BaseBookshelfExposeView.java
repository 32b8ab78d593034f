/*
 * Holds the bookshelf models that a data-binding layout supplies, either as a whole list or as one
 * model wrapped in a one-item list, and reports a book exposure for each when the inherited expose
 * task runs. Both binding adapters and the public setter write the same field, so whichever runs
 * last decides what gets reported. onExecuteExposeTask skips models without feeds card info and
 * hands each remaining card to BookshelfReport.reportBookExpose.
 */
package com.huawei.browser.bookshelf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.expose.BaseExposeView;
import com.huawei.browser.model.UserBookshelfBaseModel;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架书籍曝光上报的baseView
 *
 */
public class BaseBookshelfExposeView extends BaseExposeView {
    /**
     * Null means nothing is reported; each setter call replaces the list as a whole and never
     * merges it with earlier items.
     */
    @Nullable
    private List<UserBookshelfBaseModel> feedsCardInfoList;

    public BaseBookshelfExposeView(@NonNull Context context) {
        this(context, null);
    }

    public BaseBookshelfExposeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBookshelfExposeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置bind adapter,用于给{@link androidx.databinding.BindingAdapter} 注解的地方使用.
     *
     * @param baseBookshelfExposeView book list layout.
     * @param bookList                book list.
     */
    @BindingAdapter("bookshelfModelList")
    public static void setBookList(BaseBookshelfExposeView baseBookshelfExposeView,
            @Nullable List<UserBookshelfBaseModel> bookList) {
        // A null or empty binding replaces the field as well, so items set earlier are no longer
        // reported.
        if (ListUtil.isEmpty(bookList)) {
            baseBookshelfExposeView.setFeedsCardInfoList(bookList);
            return;
        }

        if (bookList != null) {
            // The caller's list is kept by reference, so items it adds later are reported at the
            // next expose run.
            baseBookshelfExposeView.setFeedsCardInfoList(bookList);
        }
    }

    /**
     * 设置bind adapter,用于给{@link androidx.databinding.BindingAdapter} 注解的地方使用.
     *
     * @param baseBookshelfExposeView book list layout.
     * @param bookshelfModel          book.
     */
    @BindingAdapter("bookshelfModel")
    public static void setBookshelfModel(BaseBookshelfExposeView baseBookshelfExposeView,
            @Nullable UserBookshelfBaseModel bookshelfModel) {
        // A null model leaves the previously bound list in place, unlike setBookList, where a null
        // list clears it.
        if (bookshelfModel == null) {
            return;
        }
        // Wrapping the single model lets single-book bindings use the same reporting path as list
        // bindings.
        List<UserBookshelfBaseModel> list = new ArrayList<>();
        list.add(bookshelfModel);
        baseBookshelfExposeView.setFeedsCardInfoList(list);
    }

    /**
     * A model with no feeds card info has nothing to report, so it is filtered out before
     * reporting.
     */
    private static boolean hasFeedsCardInfo(UserBookshelfBaseModel bookshelf) {
        return bookshelf.getFeedsCardInfo() != null;
    }

    private static void exposeFeedsCard(UserBookshelfBaseModel bookshelf) {
        BookshelfReport.reportBookExpose(bookshelf.getFeedsCardInfo());
    }

    public void setFeedsCardInfoList(@Nullable List<UserBookshelfBaseModel> feedsCardInfoList) {
        this.feedsCardInfoList = feedsCardInfoList;
    }

    @Override
    protected void onExecuteExposeTask() {
        // Reading the field once into a local keeps the null check and the stream on the same
        // list, even if a setter runs in between.
        List<UserBookshelfBaseModel> list = feedsCardInfoList;
        if (list == null) {
            return;
        }
        // For example, with three models of which one has a null card, two exposure reports are
        // sent, in list order.
        list.stream()
                .filter(BaseBookshelfExposeView::hasFeedsCardInfo)
                .forEach(BaseBookshelfExposeView::exposeFeedsCard);
    }
}
