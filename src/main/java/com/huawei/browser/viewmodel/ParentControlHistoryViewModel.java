/*
 * Declares the shared contract for a parent-control page that lists browsing history as pairs of a
 * history record and a card item. It exposes LiveData for the list, the initialized flag, the
 * empty state, the select-all state and the selected count. Subclasses supply list binding and
 * diffing, load the records, toggle selection, and save the selection through updateList, which
 * reports back through Callback.
 */
package com.huawei.browser.viewmodel;

import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;

import card.CardItem;

/**
 * Parent Control History ViewModel
 *
 */
public abstract class ParentControlHistoryViewModel extends AndroidViewModel {
    /**
     * List page type
     */
    protected int listPageType;
    /**
     * 当前列表 observe
     */
    public MutableLiveData<List<Pair<HistoryRecord, CardItem>>> historyPairs = new MutableLiveData<>();

    /**
     * init data
     */
    public MutableLiveData<Boolean> isInitialized = new MutableLiveData<>();

    /**
     * 无数据提示
     */
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    /**
     * 全选
     */
    public MutableLiveData<Boolean> allHistorySelected = new MutableLiveData<>();

    /**
     * 选中的条数
     */
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    /**
     * Constructor of ParentControlHistoryViewModel
     *
     * @param baseActivity base activity
     * @param uiChangeViewModel ui change view model
     * @param listPageType list page type, 0 for the black list page
     */
    public ParentControlHistoryViewModel(BaseActivity baseActivity, UiChangeViewModel uiChangeViewModel, Integer listPageType) {
        // AndroidViewModel needs the Application, so it is taken from the activity; the
        // uiChangeViewModel argument is not kept at this level.
        super(baseActivity.getApplication());
        // Auto-unboxes the Integer, so a null listPageType throws NullPointerException here.
        this.listPageType = listPageType;
    }

    /**
     * Handler for taps on a list row; each row is a pair of a history record and its card item.
     */
    public abstract ClickHandler<Pair<HistoryRecord, CardItem>> historyClickHandler();

    /**
     * Decides whether two rows that are already matched as the same item also show the same
     * content.
     */
    public abstract DiffContentsHandler<Pair<HistoryRecord, CardItem>> historyDiffContentsHandler();

    /**
     * Decides whether two rows stand for the same item in the list.
     */
    public abstract DiffItemsHandler<Pair<HistoryRecord, CardItem>> historyDiffItemsHandler();

    public abstract ItemBinder<Pair<HistoryRecord, CardItem>> historyItemViewBinder();

    public abstract void loadHistoryRecord();

    public abstract void selectAll();

    public abstract void unSelectAll();

    /**
     * Annotated for worker threads; callBack.back() is how the caller learns the save has
     * finished.
     */
    @WorkerThread
    public abstract void updateList(Callback callBack);

    /**
     * Call back
     *
     */
    public interface Callback {
        /**
         * On back
         */
        void back();
    }
}
