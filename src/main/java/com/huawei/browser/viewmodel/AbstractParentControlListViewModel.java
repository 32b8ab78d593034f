/*
 * Defines the shared state and the required operations for parent-control URL list pages;
 * subclasses report through isBlackListPage which list they show. The page observes LiveData for
 * emptiness, selection count and flags, edit mode, menu and animation type, the CardDetail list,
 * initialization state, and a scroll position sent as a SingleLiveEvent. Subclasses implement
 * loading, selection, deletion, the add-URL dialog, back handling, and the binder and handlers the
 * list adapter uses. All LiveData fields start without a value, so Boolean and Integer reads can
 * return null until a subclass sets them. MENU_TYPE_NORMAL and MENU_TYPE_EDIT are the two
 * menu-type constants.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;

import java.util.List;

import card.CardDetail;

/**
 * 家长控制黑赤名单页面的ViewModel
 */
public abstract class AbstractParentControlListViewModel extends AndroidViewModel {
    private static final String TAG = "AbstractParentControlListViewModel";

    /**
     * 普通模式
     */
    public static final int MENU_TYPE_NORMAL = 0;

    /**
     * 编辑模式
     */
    public static final int MENU_TYPE_EDIT = 1;

    /**
     * 需要通知页面是否为空数据
     */
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    /**
     * 选中个数
     */
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    /**
     * 是否处于编辑状态
     */
    public MutableLiveData<Boolean> inEdit = new MutableLiveData<>();

    /**
     * 需要通知页面刷新菜单
     */
    public MutableLiveData<Boolean> refreshMenu = new MutableLiveData<>();

    /**
     * 需要通知页面数据列表变化
     */
    public final MutableLiveData<List<CardDetail>> parentControlWebUrlItemList = new MutableLiveData<>();

    /**
     * 是否选择数据
     */
    public MutableLiveData<Boolean> hasSelected = new MutableLiveData<>();

    /**
     * 是否全选
     */
    public MutableLiveData<Boolean> allSelected = new MutableLiveData<>();

    /**
     * 菜单类型
     */
    public MutableLiveData<Integer> menuType = new MutableLiveData<>();

    /**
     * 动画类型
     */
    public MutableLiveData<Integer> animationsType = new MutableLiveData<>();

    /**
     * 滚动到指定位置
     */
    public SingleLiveEvent<Integer> scrollToPosition = new SingleLiveEvent<>();

    /**
     * 是否已初始化
     */
    public MutableLiveData<Boolean> isInitialized = new MutableLiveData<>();

    /**
     * UI变化ViewModel
     */
    @Nullable
    public final UiChangeViewModel mUiChangeViewModel;

    /**
     * 界面类型
     */
    public Integer listPageType;

    /**
     * 构造函数
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     * @param listPageType PageType
     */
    public AbstractParentControlListViewModel(@NonNull Application application,
                                              @Nullable UiChangeViewModel uiChangeViewModel,
                                              Integer listPageType) {
        // Only the application goes to AndroidViewModel. The remaining state is kept in public
        // fields that subclasses and bindings read directly.
        super(application);
        // Stored as given and marked Nullable, so subclasses must check it before starting
        // activities or changing UI through it.
        mUiChangeViewModel = uiChangeViewModel;
        // Stored as a boxed Integer that may be null and is not final, so subclasses can reassign
        // the page type after construction.
        this.listPageType = listPageType;
    }

    /**
     * 删除选中的项
     */
    public abstract void deleteSelection();

    /**
     * 是否有选中项
     *
     * @return true 选中
     */
    public abstract boolean hasSelected();

    /**
     * 是否为空数据
     *
     * @return true 空
     */
    public abstract boolean isEmptyData();

    /**
     * 返回事件
     *
     * @return true 已处理
     */
    public abstract boolean onBackPressed();

    /**
     * 全选
     */
    public abstract void selectAll();

    /**
     * 取消全选
     */
    public abstract void unSelectAll();

    /**
     * 设置菜单
     *
     * @param needAnimation true 需要动画
     */
    public abstract void setMenuType(boolean needAnimation);

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 显示添加Url弹窗
     */
    public abstract void showAddUrlDialog();

    /**
     * 黑赤名单类型是否为黑名单
     *
     * @return true 黑名单
     */
    public abstract boolean isBlackListPage();

    /**
     * 判断是否为编辑模式
     *
     * @return true 编辑模式
     */
    public abstract boolean isEditMode();

    /**
     * item绑定类
     *
     * @return ItemBinder
     */
    public abstract ItemBinder<CardDetail> listItemViewBinder();

    /**
     * 数据列表更新结束回调接口
     *
     * @return DataSetChangedHandler
     */
    public abstract DataSetChangedHandler onDataSetChanged();

    /**
     * 列表item的点击事件接口
     *
     * @return ClickHandler
     */
    public abstract ClickHandler<CardDetail> itemClick();

    /**
     * 列表item的长点击事件接口
     *
     * @return LongClickHandler
     */
    public abstract LongClickHandler<CardDetail> itemLongClick();
}
