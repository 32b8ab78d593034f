package com.huawei.browser.viewmodel;

import android.app.Application;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.sharebase.ShareEntity;

/**
 * 书签主页面的ViewModel
 */
public abstract class AbstractBookmarkViewModel extends BaseBookmarkViewModel {

    /**
     * 是否展示是否打开云同步
     */
    public MutableLiveData<Boolean> isShowSyncCard = new MutableLiveData<>();

    /**
     * 同步到自己其他设备的分享页面
     */
    public final SingleLiveEvent<ShareEntity> shareEntity = new SingleLiveEvent<>();

    /**
     * 滚动到指定位置（SingleLiveData, scrollX）
     */
    public SingleLiveEvent<Integer> scrollToPosition = new SingleLiveEvent<>();

    /**
     * 是否处于编辑状态
     */
    public MutableLiveData<Boolean> inEdit = new MutableLiveData<>();

    /**
     * 是否处于搜索状态
     */
    public MutableLiveData<Boolean> inSearch = new MutableLiveData<>();

    /**
     * 搜索字符串
     */
    public MutableLiveData<String> keywords = new MutableLiveData<>();

    /**
     * 是否启用列表拖到排序功能
     */
    public MutableLiveData<Boolean> isDragEnabled = new MutableLiveData<>();

    /**
     * 数据列表适配器类型
     */
    public MutableLiveData<Integer> adapterType = new MutableLiveData<>();

    /**
     * 选中书签个数
     */
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    /**
     * 书签全部被选中
     */
    public MutableLiveData<Boolean> bookmarkAllSelected = new MutableLiveData<>();

    /**
     * 选中书签和目录
     */
    public MutableLiveData<Boolean> bookmarkHasSelected = new MutableLiveData<>();

    /**
     * 选中书签或目录个数为1
     */
    public MutableLiveData<Boolean> bookmarkOnlyOneSelected = new MutableLiveData<>();

    /**
     * 选中书签文件
     */
    public MutableLiveData<Boolean> bookmarkFileSelected = new MutableLiveData<>();

    /**
     * 底部区域margin 大小
     */
    public MutableLiveData<Float> bottomMargin = new MutableLiveData<>();

    /**
     * emptyView return图标上下间距
     */
    public MutableLiveData<Integer> emptyViewPaddingTop = new MutableLiveData<>();

    /**
     * 无网络状态再次同步点击事件
     */
    public SingleLiveEvent<Boolean> jumpToSyncDataActivity = new SingleLiveEvent<>();

    /**
     * 书签列表差量更新接口
     *
     * @return DiffItemsHandler
     */
    public abstract DiffItemsHandler<BaseBookmarkModel> bookmarkDiffItemsHandler();

    /**
     * 书签内容差量差量更新接口
     *
     * @return DiffContentsHandler
     */
    public abstract DiffContentsHandler<BaseBookmarkModel> bookmarkDiffContentsHandler();

    /**
     * 书签item 点击事件接口
     *
     * @return ClickHandler
     */
    public abstract ClickHandler<BaseBookmarkModel> bookmarkSearchItemClickHandler();

    /**
     * 书签item 长点击事件接口
     *
     * @return LongClickHandler
     */
    public abstract LongClickHandler<BaseBookmarkModel> bookmarkItemLongClickHandler();

    /**
     * 书签 绑定的实体类移动到另一实体类的位置后的接口
     *
     * @return ItemMovedHandler
     */
    public abstract BindingDragRecyclerViewAdapter.ItemMovedHandler<BaseBookmarkModel> itemMovedHandler();

    /**
     * 书签 移动后 交换item的接口
     *
     * @return SwapHandler
     */
    public abstract BindingDragRecyclerViewAdapter.SwapHandler<BaseBookmarkModel> swapHandler();

    /**
     * 点击控制移动时，触发动画的接口
     */
    public abstract void touchUpHandler();

    /**
     * 数据列表更新结束回调接口
     *
     * @return DataSetChangedHandler
     */
    public abstract DataSetChangedHandler onDataSetChanged();

    /**
     * 书签编辑按钮接口
     *
     * @param ev MotionEvent
     * @return 当前方法是否完全消费该事件
     */
    public abstract boolean onBookmarkEditImgTouch(MotionEvent ev);

    /**
     * 书签编辑选中状态改变时，触发的接口
     *
     * @param model BaseBookmarkModel
     * @param isChecked 是否选中
     */
    public abstract void onBookmarkCheckedChanged(BaseBookmarkModel model, boolean isChecked);

    /**
     * 新闻书签收藏选中状态改变时，触发的接口
     *
     * @param model BaseBookmarkModel
     * @param isLike 是否收藏
     */
    public abstract void onNewsfeedFavoriteCheckedChanged(BaseBookmarkModel model, boolean isLike);

    /**
     * 关闭同步卡片接口
     */
    public abstract void onSyncCardHide();

    /**
     * 跳转至同步接口
     */
    public abstract void onJumpSyncClick();

    /**
     * 构造函数
     *
     * @param application 上下文环境
     * @param uiChangeViewModel ui改变model
     * @param accessibilityViewModel 无障碍辅助工具
     */
    public AbstractBookmarkViewModel(Application application, UiChangeViewModel uiChangeViewModel,
                                     AccessibilityViewModel accessibilityViewModel) {
        // Arguments pass unchanged to BaseBookmarkViewModel. Every MutableLiveData here is built
        // without a value, so observers get nothing until a subclass sets it, and boolean fields
        // must be read with null in mind. shareEntity, scrollToPosition and jumpToSyncDataActivity
        // are SingleLiveEvent because they carry one-shot actions rather than state. The handler
        // methods are the hooks the bound list uses for diffing, clicks, drag moves and swaps, so
        // subclasses must return handlers for the same BaseBookmarkModel type.
        super(application, uiChangeViewModel, accessibilityViewModel);
    }
}
