/*
 * Drives a two-section channel editor in a RecyclerView. Position 0 is the subscribed header, then
 * the subscribed channels, then a second header, then the other channels; every position is mapped
 * back to a list index by subtracting the headers and section sizes. Taps and long presses move
 * records between the two lists in place, toggle an edit mode or start drags, and keep the two
 * header texts in step. doSave renumbers both lists, writes every record on the database executor
 * and works out mPosition, which the activity reads through getPosition. The two lists, the edit
 * flag and the "at least" flag are shared by every handler, so each move must update the list and
 * notify the adapter together.
 */
package com.huawei.feedskit.feedlist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.CustomChannelActivity;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * List adapter for "sub channel"("UnSubscribed" and "Subscribed") of channel page
 *
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChannelAdapter";

    /**
     * Taps on movable items closer together than this many milliseconds are dropped by
     * isClickTwice.
     */
    private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    private static final int DEFAULT_INFO_FLOW_POSITION = 0;
    private static final int INVALID_INFO_FLOW_POSITION = -1;
    /**
     * A subscribed channel can only be removed while at least this many are subscribed, so removal
     * never leaves fewer than two.
     */
    private static final int AT_LEAST_LEFT_CHANNEL_COUNT = 3;
    private static final float SELECTED_SCALE_SIZE = 1.15f;
    /**
     * View types, which also fix the section layout: subscribed header, subscribed items, other
     * header, other items.
     */
    public static final int TYPE_SUBSCRIBE_CHANNEL_HEADER = 0;
    public static final int TYPE_SUBSCRIBE = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Both header counts are subtracted from adapter positions to get list indexes.
     */
    public static final int COUNT_SUBSCRIBE_HEADER = 1; // One subscribe channel header
    public static final int COUNT_OTHER_HEADER = 1; // one other channel header

    private ChannelHeaderViewHolder mMyHeaderViewHolder;
    private ChannelHeaderViewHolder mOtherHeaderViewHolder;
    private List<ChannelRecord> mSubscribeChannelList;
    private List<ChannelRecord> mOtherChannelList;
    /**
     * Ids of channels moved into the subscribed list, in the order they were added; moving one
     * back removes its id, and doSave looks at the last one.
     */
    private List<String> mAddChannel = new ArrayList<>();
    /**
     * True when fewer than AT_LEAST_LEFT_CHANNEL_COUNT channels are subscribed; it hides delete
     * icons, blocks drags and picks the header hint.
     */
    private boolean mIsAtLeastTwoChannel;
    /**
     * Direction of the most recent move; each move sets one flag and clears the other, and doSave
     * reads them.
     */
    private boolean isMoveToOther;
    private boolean isMoveToSubscribe;
    private boolean isCurrentChannel;
    private boolean mIsEditMode;
    private boolean mListChanged;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private long mLastClickTime = 0;

    // The size of subscribed items which can not be removed.
    private int mFixedSize;

    // Current channel id
    private String mChannelId;
    /**
     * Index into the subscribed list that getPosition reports; it stays 0 when no subscribed list
     * was given.
     */
    private int mPosition;

    @NonNull
    private final CustomChannelActivity channelActivity;

    /**
     * Constructor for subscribe channel.
     *  @param context             Activity context.
     * @param itemTouchHelper     Touch helper.
     * @param channelId       Channel id
     * @param subscribeChannels Subscribed channel list.
     * @param unSubScribeChannels Unsubscribed channel list.
     */
    public ChannelAdapter(@NonNull CustomChannelActivity context, ItemTouchHelper itemTouchHelper,
                          String channelId, List<ChannelRecord> subscribeChannels, List<ChannelRecord> unSubScribeChannels) {
        // The passed lists are kept by reference, not copied, so every move here also changes the
        // caller's lists.
        channelActivity = context;
        mInflater = LayoutInflater.from(channelActivity);
        mItemTouchHelper = itemTouchHelper;
        mChannelId = channelId;
        if (subscribeChannels == null) {
            mSubscribeChannelList = new ArrayList<>();
        } else {
            mSubscribeChannelList = subscribeChannels;
            // With two or fewer subscribed channels the adapter starts in the "at least" state.
            if (mSubscribeChannelList.size() < AT_LEAST_LEFT_CHANNEL_COUNT) {
                mIsAtLeastTwoChannel = true;
            }
            //We need get the the subscribed channel position.
            mPosition = getInfoFlowPosition(mSubscribeChannelList);
        }
        if (unSubScribeChannels == null) {
            mOtherChannelList = new ArrayList<>();
        } else {
            mOtherChannelList = unSubScribeChannels;
        }
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_SUBSCRIBE_CHANNEL_HEADER:
                // Both headers share one layout and holder class; each holder is also kept in a
                // field so a move can rewrite header text without a rebind.
                v = mInflater.inflate(R.layout.feedskit_channel_item_header, parent, false);
                mMyHeaderViewHolder = new ChannelHeaderViewHolder(v);
                return mMyHeaderViewHolder;
            case TYPE_SUBSCRIBE:
                v = DataBindingUtil.inflate(mInflater, R.layout.feedskit_channel_item, parent, false).getRoot();
                return new SubscribeViewHolder(v);
            case TYPE_OTHER_CHANNEL_HEADER:
                v = mInflater.inflate(R.layout.feedskit_channel_item_header, parent, false);
                // Only the second header gets the extra top margin that separates the two
                // sections.
                setOtherHeadViewParams(v);
                mOtherHeaderViewHolder = new ChannelHeaderViewHolder(v);
                return mOtherHeaderViewHolder;
            case TYPE_OTHER:
                v = DataBindingUtil.inflate(mInflater, R.layout.feedskit_channel_item, parent, false).getRoot();
                return new OtherViewHolder(v);
            default:
                break;
        }
        // An unknown view type yields no holder; getItemViewType only ever returns the four
        // handled types.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SubscribeViewHolder) {
            onBindSubscribeViewHolder((SubscribeViewHolder) viewHolder, position);
        } else if (viewHolder instanceof OtherViewHolder) {
            onBindOtherViewHolder((OtherViewHolder) viewHolder, position);
        } else if (viewHolder instanceof ChannelHeaderViewHolder) {
            // Both headers arrive here as the same holder class; onBindChannelHeaderViewHolder
            // tells them apart by view type.
            onBindChannelHeaderViewHolder((ChannelHeaderViewHolder) viewHolder, position);
        } else {
            Logger.w(TAG, "Unexpected invoke here");
        }
    }

    private void onBindSubscribeViewHolder(@NonNull SubscribeViewHolder holder, int position) {
        if (mSubscribeChannelList != null && !mSubscribeChannelList.isEmpty()) {
            if (holder.isInValidView()) {
                Logger.e(TAG, "isInValidView");
                return;
            }

            // Subtracting the header turns adapter position 1 into list index 0.
            int positionInList = position - COUNT_SUBSCRIBE_HEADER;
            if (positionInList < 0) {
                return;
            }

            ChannelRecord channel = mSubscribeChannelList.get(positionInList);
            if (channel == null) {
                Logger.e(TAG, "channel is null");
                return;
            }
            // Listeners are set on every bind, so they capture the position and record of this
            // bind.
            setSubscribeItemText(holder, channel, position);
            if ((holder.badge != null)) {
                holder.badge.setVisibility(View.INVISIBLE);
            }
            setSubscribeImageView(holder.imageView, channel);
        } else {
            Logger.w(TAG, "invalid channelList!");
        }
    }

    private void onBindOtherViewHolder(OtherViewHolder viewHolder, int position) {
        if (ListUtil.isEmpty(mOtherChannelList)) {
            Logger.w(TAG, "invalid channelList!");
            return;
        }

        //mSubscribeChannelList.size()+1 is the offset of my subscribed channel header
        int index = position - mSubscribeChannelList.size() - COUNT_SUBSCRIBE_HEADER - COUNT_OTHER_HEADER;
        if (index < 0) {
            return;
        }

        setOtherViewHolder(viewHolder, index);
    }

    private void onBindChannelHeaderViewHolder(ChannelHeaderViewHolder headerViewHolder, int position) {
        TextView textViewTitle = headerViewHolder.tvTitle;
        TextView textViewRight = headerViewHolder.tvRight;
        TextView textViewDescription = headerViewHolder.tvDescription;

        if (textViewTitle == null || textViewRight == null || textViewDescription == null) {
            Logger.e(TAG, "tvTitle or tvRight or tvDescription is null");
            return;
        }

        // Position 0 is the subscribed header; any other header position is the "other" header.
        if (getItemViewType(position) == TYPE_SUBSCRIBE_CHANNEL_HEADER) {
            onBindSubChannelHeader(textViewTitle, textViewRight, textViewDescription);
        } else {
            // The other header has no action, and its title and hint are blanked once no other
            // channels are left.
            textViewRight.setVisibility(View.INVISIBLE);
            if (mOtherChannelList == null || mOtherChannelList.isEmpty()) {
                textViewTitle.setText("");
                textViewDescription.setText("");
            } else {
                textViewTitle.setText(R.string.feedskit_recommend_channel);
                textViewDescription.setText(R.string.feedskit_click_add_channel);
            }
        }
    }

    private void onBindSubChannelHeader(TextView textViewTitle, TextView textViewRight, TextView textViewDescription) {

        textViewTitle.setText(R.string.feedskit_my_channel);

        // In edit mode the hint warns that at least two channels must stay when fewer than three
        // are subscribed.
        if (mIsEditMode) {
            textViewRight.setText(R.string.feedskit_channel_finish);
            if (mIsAtLeastTwoChannel) {
                textViewDescription.setText(R.string.feedskit_at_least_keep_two_channels);
            } else {
                textViewDescription.setText(R.string.feedskit_subscribe_my_category);
            }
        } else {
            textViewRight.setText(R.string.feedskit_channel_edit);
            textViewDescription.setText(R.string.feedskit_click_enter_channel);
        }

        // The right-hand text toggles edit mode; leaving edit mode is the point where edits are
        // saved.
        textViewRight.setOnClickListener(v -> {
            acquireInAtLeastTwoMode();
            if (!mIsEditMode) {
                // Reports an event code before entering edit mode; a different code is reported on
                // leaving it.
                NewsCylaVel.instance().doReport(291, null);
                startEditMode(textViewRight, true);
            } else {
                NewsCylaVel.instance().doReport(294, null);
                startEditMode(textViewRight, false);

                //If the subscribed channels changed, it will save all channels to db.
                doSave();
            }
        });
    }

    private void setOtherHeadViewParams(View v) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        // The top margin is read in pixels from a dimension resource.
        marginLayoutParams.topMargin = ResUtils.getDimensionPixelSize(channelActivity, R.dimen.padding_m);
        v.setLayoutParams(marginLayoutParams);
    }

    private void setOtherViewHolder(OtherViewHolder viewHolder, int count) {
        ChannelRecord channel = mOtherChannelList.get(count);
        TextView textView = viewHolder.itemText;
        ImageView badge = viewHolder.badge;
        ImageView imageView = viewHolder.imageView;
        // A missing view or record leaves this item unbound rather than half filled.
        if (channel == null || textView == null || badge == null || imageView == null) {
            Logger.e(TAG, "channel or itemText or badge is null");
            return;
        }

        textView.setBackgroundResource(R.drawable.hwtoggle_normal_bg);
        textView.setText(channel.getChannelName());
        // The badge shows only for channels flagged as new; the delete icon never shows in this
        // section.
        badge.setVisibility(View.GONE);
        if (channel.isNewAdded()) {
            badge.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.INVISIBLE);
        setOtherViewItemListeners(channel, viewHolder);
    }

    private void setOtherViewItemListeners(ChannelRecord channel, OtherViewHolder viewHolder) {
        TextView textView = viewHolder.itemText;
        if (textView == null) {
            return;
        }

        // A tap subscribes the channel in any mode; a second tap within the debounce window is
        // ignored so one press cannot move two items.
        textView.setOnClickListener(view -> {
            if (isClickTwice()) {
                return;
            }
            cancelNewFlag(channel);
            setListChanged(true);
            moveToSubscribe(viewHolder);
        });

        // A long press enters edit mode through the subscribed header's action text, and is
        // consumed either way.
        textView.setOnLongClickListener(view -> {
            NewsCylaVel.instance().doReport(292, null);
            if (!mIsEditMode) {
                acquireInAtLeastTwoMode();
                if (null != mMyHeaderViewHolder) {
                    startEditMode(mMyHeaderViewHolder.tvRight, true);
                }
            }
            return true;
        });
    }

    private void cancelNewFlag(ChannelRecord channel) {
        if (null == channel) {
            return;
        }
        // The new flag is cleared once, both in memory and in the database.
        if (channel.isNewAdded()) {
            channel.setNewAdded(false);
            channel.setFirstShow(null);

            try {
                // The update is submitted with a clone taken from the record at this point, not
                // the record object that later moves keep changing; if cloning fails, only the
                // in-memory flag is cleared.
                ChannelRecord dbRecord = (ChannelRecord) channel.clone();
                FeedsKitExecutors.instance().db().submit(()-> NewsFeedDatabase.instance().channelDao().updateRecord(dbRecord));

            } catch (CloneNotSupportedException e) {
                Logger.e(TAG, "ChannelRecord clone " + e.getMessage());
            }
        }
    }

    /**
     * Start drag operation and report "LONG_CLICK_CHANNEL"
     */
    private void setSubscribeItemListeners(SubscribeViewHolder holder, int position, ChannelRecord channel) {
        TextView textView = holder.itemText;
        if (textView == null) {
            Logger.e(TAG, "setSubscribeItemListeners, itemText is null");
            return;
        }

        textView.setOnClickListener(view -> {
            if (mIsEditMode) {
                // In edit mode the first mFixedSize subscribed positions and only-movable channels
                // ignore taps, so they cannot be moved out.
                if (position - COUNT_SUBSCRIBE_HEADER < mFixedSize || channel.isOnlyMovable()) {
                    return;
                }
                if (!isClickTwice()) {
                    setListChanged(true);
                    moveToOther(holder);
                }
            } else {
                // Outside edit mode a tap opens that channel and closes this screen.
                goCurrentChannelPage(position);
            }

        });

        // Outside edit mode a long press enters edit mode; inside it, it starts a drag unless
        // fewer than three channels are subscribed.
        textView.setOnLongClickListener(view -> {
            if (!mIsEditMode) {
                acquireInAtLeastTwoMode();
                NewsCylaVel.instance().doReport(292, null);
                if (null != mMyHeaderViewHolder) {
                    startEditMode(mMyHeaderViewHolder.tvRight, true);
                }
            } else {
                if (mIsAtLeastTwoChannel) {
                    // Returning false leaves the long press unconsumed, so no drag starts.
                    return false;
                }
                mItemTouchHelper.startDrag(holder);
                setListChanged(true);
            }
            return true;
        });
    }

    /**
     * Move subscribed channel to other channel list
     *
     * @param holder Subscribed channel view holder
     */
    private void moveToOther(SubscribeViewHolder holder) {
        if (null == holder || null == mSubscribeChannelList || null == mMyHeaderViewHolder) {
            Logger.e(TAG, "moveToOther : myHolder or mSubscribeChannelList is null");
            return;
        }

        TextView tvDescription = mMyHeaderViewHolder.tvDescription;
        if (tvDescription == null) {
            Logger.e(TAG, "moveToOther : tvDescription is null");
            return;
        }

        isMoveToOther = true;
        isMoveToSubscribe = false;

        // Touch the subscribed channel view,from this to move it to the other channel list,
        // and move this view to other section in recyclerview
        int fromPos = holder.getAdapterPosition();
        // The current adapter position is used, not the one from bind time; minus the header it
        // gives the list index.
        int fromIndex = fromPos - 1;
        if (fromIndex > mSubscribeChannelList.size() - 1 || fromIndex < 0) {
            return;
        }

        // Example: with 2 subscribed channels the tap is ignored, because removing one would leave
        // only one.
        if (mSubscribeChannelList.size() < AT_LEAST_LEFT_CHANNEL_COUNT) {
            return;
        }

        ChannelRecord channel = mSubscribeChannelList.get(fromIndex);
        // Selected 0 marks the record as unsubscribed, and its id is dropped from the pending
        // additions.
        channel.setSelected(0);
        mAddChannel.remove(channel.getChannelId());
        mSubscribeChannelList.remove(fromIndex);

        if (mOtherChannelList != null) {
            // Removed channels go to the front of the other list.
            mOtherChannelList.add(DEFAULT_INFO_FLOW_POSITION, channel);
        }

        // The target is the first other item after the move. Example: 4 subscribed and 3 other,
        // tap position 2; after the move there are 3 and 4, the other header sits at 4 and the
        // item lands at 3 + 1 + 1 = 5.
        notifyItemMoved(fromPos, mSubscribeChannelList.size() + COUNT_SUBSCRIBE_HEADER + COUNT_OTHER_HEADER);
        if (mOtherChannelList != null) {
            // The whole other section is rebound so its items pick up listeners for their new
            // positions.
            notifyItemRangeChanged(mSubscribeChannelList.size() + COUNT_SUBSCRIBE_HEADER+ COUNT_OTHER_HEADER, mOtherChannelList.size());
        }

        //Check how many channels user have subscribed. At least keep two channels
        if (mSubscribeChannelList.size() < AT_LEAST_LEFT_CHANNEL_COUNT) {
            tvDescription.setText(R.string.feedskit_at_least_keep_two_channels);
            mIsAtLeastTwoChannel = true;

            // Positions 1 and 2 are the two subscribed items left; rebinding them hides their
            // delete icons. The refresh is posted so it runs after the current click handling.
            ThreadUtils.postOnUiThread(() -> notifyItemRangeChanged(1, 2));
        } else {
            mIsAtLeastTwoChannel = false;
        }

        updateOtherHeaderView();
    }

    /**
     * Move other channel to subscribe list.
     *
     * @param holder Other channel view holder.
     */
    private void moveToSubscribe(OtherViewHolder holder) {
        if (null == holder || null == mOtherChannelList || null == mSubscribeChannelList) {
            Logger.e(TAG, "moveToSubscribe : otherHolder or mOtherChannelList or mSubscribeChannelList is null");
            return;
        }

        isMoveToSubscribe = true;
        isMoveToOther = false;

        // Touch the unsubscribed channel view,from this to move it to the subscribe channel list,
        // and move this view to subscribe section in recyclerview
        int fromPos = holder.getAdapterPosition();
        // Example: with 2 subscribed channels, adapter position 4 is other index 4 - 2 - 1 - 1 =
        // 0.
        int fromIndex = fromPos - mSubscribeChannelList.size() - COUNT_SUBSCRIBE_HEADER - COUNT_OTHER_HEADER;
        if (fromIndex > mOtherChannelList.size() - 1 || fromIndex < 0) {
            return;
        }

        // Runs before the add, so it sees the size before this channel joins.
        checkSubscribeChannel();
        ChannelRecord channel = mOtherChannelList.get(fromIndex);
        if (channel != null) {
            // Selected 1 marks the record as subscribed; its id is kept so doSave can point
            // mPosition at it.
            channel.setSelected(1);
            mAddChannel.add(channel.getChannelId());
        }
        mOtherChannelList.remove(fromIndex);

        mSubscribeChannelList.add(channel);
        // The channel is appended, so it lands on the last subscribed position. Example: going
        // from 2 to 3 subscribed, the target is 3 - 1 + 1 = 3.
        notifyItemMoved(fromPos, mSubscribeChannelList.size() - 1 + COUNT_SUBSCRIBE_HEADER);
        // The other section now starts one position later and is rebound from there.
        notifyItemRangeChanged(mSubscribeChannelList.size() + COUNT_SUBSCRIBE_HEADER + COUNT_OTHER_HEADER, mOtherChannelList.size());

        ChannelHeaderViewHolder myHeaderViewHolder = mOtherHeaderViewHolder;
        if (myHeaderViewHolder==null){
            Logger.e(TAG, "moveToSubscribe, mOtherHeaderViewHolder is null");
            return;
        }
        TextView tvTitle = myHeaderViewHolder.tvTitle;
        TextView tvDescription = myHeaderViewHolder.tvDescription;
        if (tvTitle == null || tvDescription == null) {
            Logger.e(TAG, "moveToSubscribe : tvTitle or tvDescription is null");
            return;
        }

        if (mOtherChannelList.size() == 0) {
            tvTitle.setText("");
            tvDescription.setText("");
        } else {
            tvTitle.setText(R.string.feedskit_recommend_channel);
            tvDescription.setText(R.string.feedskit_click_add_channel);
        }

        // The flag is recomputed from the new size, overriding what checkSubscribeChannel set.
        acquireInAtLeastTwoMode();
        if (!mIsEditMode) {
            // Outside edit mode a subscription is saved at once; in edit mode it waits for the
            // finish action.
            doSave();
        }
    }

    /**
     * When fewer than AT_LEAST_LEFT_CHANNEL_COUNT channels are subscribed, updates the
     * "at least" state and, in edit mode, the header hint.
     */
    private void checkSubscribeChannel() {
        if (mSubscribeChannelList.size() < AT_LEAST_LEFT_CHANNEL_COUNT) {
            if (mIsEditMode) {
                // In edit mode the flag is cleared ahead of the add and the hint switches to the
                // normal text.
                mIsAtLeastTwoChannel = false;
                Optional.ofNullable(mMyHeaderViewHolder).map(holder -> holder.tvDescription).ifPresent(view->view.setText(R.string.feedskit_subscribe_my_category));

                // Rebinds the first two subscribed positions after the current handler so their
                // delete icons follow the new state.
                ThreadUtils.postOnUiThread(() -> notifyItemRangeChanged(1, 2));
            } else {
                mIsAtLeastTwoChannel = true;
            }
        }
    }

    private void doSave() {
        if (getListChanged() || !ChannelManage.isUserSubscribered()) {
            // Marks the user as subscribed, then renumbers both lists before writing all records.
            NewsFeedPreferenceManager.getInstance().setChannelSubscribed();
            updateOtherChannel();
            // the other channel list is updated !
            updateSubscribeChannel();
            // the subscribed channel list is updated !
            doSaveChannel();
        }

        // After a removal, mPosition falls back to 0 unless the saved list still held the current
        // channel.
        if (getIsMoveToOther() && !isCurrentChannel) {
            mPosition = DEFAULT_INFO_FLOW_POSITION;
        } else if (getIsMoveToSubscribe()) {
            if (mSubscribeChannelList != null) {
                // After an addition, mPosition starts as the size, one past the last index, and is
                // narrowed below.
                mPosition = mSubscribeChannelList.size();
            }
        }

        if (mAddChannel.isEmpty() || mSubscribeChannelList == null || mSubscribeChannelList.isEmpty()) {
            return;
        }

        // The most recently added id is searched from the end. Example: subscribed [A, B, X] with
        // additions ["X"] gives mPosition 2.
        String item = mAddChannel.get(mAddChannel.size() - 1);
        for (int position = mSubscribeChannelList.size() - 1; position >= 0; position--) {
            ChannelRecord channel = mSubscribeChannelList.get(position);
            boolean isContain = (channel != null && TextUtils.equals(channel.getChannelId(), item));
            if (!isContain) {
                continue;
            }

            mPosition = position;
            break;
        }
    }

    // get InfoFlowPosition ( mSubscribeChannelList -> recordList)
    private int getInfoFlowPosition(List<ChannelRecord> recordList) {
        if (ListUtil.isEmpty(recordList)) {
            return INVALID_INFO_FLOW_POSITION;
        }

        // default value:0 ( mSubscribeChannelList)
        int position = DEFAULT_INFO_FLOW_POSITION;
        // A null mChannelId stops the loop at once and gives the default 0.
        for (int i = 0; i < recordList.size() && mChannelId != null; i++) {
            ChannelRecord channel = recordList.get(i);
            if (channel != null && mChannelId.equals(channel.getChannelId())) {
                return i;
            }
        }

        // Non-empty lists without the current channel give 0; empty lists gave -1 above.
        return position;
    }

    public void doSaveChannel() {
        // Store channel movement to db.
        List<ChannelRecord> storeLists = new ArrayList<>();

        if (mOtherChannelList != null) {
            // Other records come first in the written list, then the subscribed ones.
            storeLists.addAll(mOtherChannelList);
        }

        if (mSubscribeChannelList != null) {
            storeLists.addAll(mSubscribeChannelList);
        }

        storeChannelChangeToDb(storeLists);
        // Sorts by serial number after the write is submitted. After doSave's renumbering the
        // serial numbers match the indexes, so the order is unchanged; the list being written is a
        // separate ArrayList.
        mSubscribeChannelList.sort(Comparator.comparingInt(ChannelRecord::getSerialNumber));
    }

    private void goCurrentChannelPage(int position) {
        // Passes the subscribed list index, that is, the adapter position minus the header.
        channelActivity.dispatchCustomChannelChangeEvent(position - COUNT_SUBSCRIBE_HEADER, true);
        channelActivity.finish();
    }

    private void setListChanged(boolean listChanged) {
        mListChanged = listChanged;
    }

    private boolean isClickTwice() {
        long currentClickTime = System.currentTimeMillis();
        // Only accepted taps update mLastClickTime. Example: accepted at 1000 ms, a tap at 1400 is
        // dropped, and one at 1600 passes (600 > 500). The absolute value also drops taps when the
        // clock has moved backwards by up to the same window.
        if (Math.abs(currentClickTime - mLastClickTime) <= MIN_CLICK_DELAY_TIME_DEFAULT) {
            return true;
        }
        mLastClickTime = currentClickTime;
        return false;
    }

    private void acquireInAtLeastTwoMode() {
        // Greater than "AT_LEAST_LEFT_CHANNEL_COUNT", you will not see the view at any time.
        // The view only show when current mode is edit mode and channel size is less than "AT_LEAST_LEFT_CHANNEL_COUNT"
        mIsAtLeastTwoChannel = mSubscribeChannelList.size() < AT_LEAST_LEFT_CHANNEL_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are checked in this order. Example: with 3 subscribed channels, 0 is the
        // header, 1 to 3 are subscribed items, 4 is the other header and 5 onward are other items.
        // With none subscribed, position 1 is the other header.
        if (position == DEFAULT_INFO_FLOW_POSITION) {
            return TYPE_SUBSCRIBE_CHANNEL_HEADER;
        } else if (position == mSubscribeChannelList.size() + COUNT_SUBSCRIBE_HEADER) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > DEFAULT_INFO_FLOW_POSITION && position < mSubscribeChannelList.size() + COUNT_SUBSCRIBE_HEADER) {
            return TYPE_SUBSCRIBE;
        } else {
            return TYPE_OTHER;
        }
    }

    private void storeChannelChangeToDb(List<ChannelRecord> channelList) {
        // The write runs on the database executor, off the UI thread.
        FeedsKitExecutors.instance().db().submit(()-> NewsFeedDatabase.instance().channelDao().updateRecord(channelList));
    }

    public boolean isInEditMode() {
        return mIsEditMode;
    }

    /**
     * Order the list of unsubscribed channel.
     */
    private void updateOtherChannel() {
        if (mOtherChannelList == null || ListUtil.isEmpty(mOtherChannelList)) {
            return;
        }

        // Each list is numbered from 0, so the two lists use the same number range.
        for (int position = 0; position < mOtherChannelList.size(); position++) {
            ChannelRecord channel = mOtherChannelList.get(position);
            if (channel != null) {
                channel.setSerialNumber(position);
            }
        }
    }

    private void updateSubscribeChannel() {
        if (mSubscribeChannelList == null || ListUtil.isEmpty(mSubscribeChannelList)) {
            return;
        }

        // Order the list of subscribed channel and remember the position of the current channel.
        for (int position = 0; position < mSubscribeChannelList.size(); position++) {
            ChannelRecord channel = mSubscribeChannelList.get(position);
            // Every subscribed record is renumbered and loses its new flag. If the current channel
            // is found, its index becomes mPosition and isCurrentChannel is set; nothing here ever
            // resets that flag to false.
            if (channel != null) {
                String channelId = channel.getChannelId();
                if (mChannelId != null && mChannelId.equals(channelId)) {
                    mPosition = position;
                    isCurrentChannel = true;
                }
                channel.setSerialNumber(position);
                channel.setNewAdded(false);
            }
        }
    }

    /**
     * This returns the count of all items, including the two headers.
     */
    @Override
    public int getItemCount() {
        // Number of header view is set to two,
        // one is for subscribe channel list header. And the other is "Recommend subscribe".
        return COUNT_SUBSCRIBE_HEADER + COUNT_OTHER_HEADER + mSubscribeChannelList.size() + mOtherChannelList.size();
    }

    public int getPosition() {
        // Holds -1 for an empty initial list, an initial or saved index, or the value doSave set.
        return mPosition;
    }

    public boolean getIsMoveToOther() {
        return isMoveToOther;
    }

    public boolean getIsMoveToSubscribe() {
        return isMoveToSubscribe;
    }

    public List<ChannelRecord> getSubscribeChannelList() {
        return mSubscribeChannelList;
    }

    public List<ChannelRecord> getOtherChannelList() {
        return mOtherChannelList;
    }

    public boolean getListChanged() {
        return mListChanged;
    }

    public int getFixedSize() {
        return mFixedSize;
    }

    public void setFixedSize(int fixedSize) {
        // The first fixedSize subscribed positions ignore taps in edit mode; drags are not limited
        // by it.
        mFixedSize = fixedSize;
    }

    private void startEditMode(@Nullable TextView textView, boolean isInEdit) {
        if (textView == null) {
            Logger.e(TAG, "startEditMode, tvRight is null");
            return;
        }
        mIsEditMode = isInEdit;
        if (isInEdit) {
            textView.setText(R.string.feedskit_channel_finish);
        } else {
            textView.setText(R.string.feedskit_channel_edit);
        }
        // Rebinds every item, so delete icons, header text and listeners all reflect the new mode.
        notifyDataSetChanged();
    }

    private void updateOtherHeaderView() {
        ChannelHeaderViewHolder myHeaderViewHolder = mOtherHeaderViewHolder;
        if (myHeaderViewHolder==null){
            Logger.e(TAG, "updateOtherHeaderView mOtherHeaderViewHolder is null");
            return;
        }

        TextView textView = myHeaderViewHolder.tvTitle;
        TextView description = myHeaderViewHolder.tvDescription;
        if (textView == null || description == null) {
            Logger.e(TAG, "updateOtherHeaderView tvTitle or tvDescription is null");
            return;
        }
        // With no other channels left, the header is blanked instead of showing the add hint.
        if (mOtherChannelList == null || mOtherChannelList.size() == 0) {
            textView.setText("");
            description.setText("");
        } else {
            textView.setText(R.string.feedskit_recommend_channel);
            description.setText(R.string.feedskit_click_add_channel);
        }
    }

    private void setSubscribeItemText(@NonNull SubscribeViewHolder holder, @NonNull ChannelRecord channel, int position) {
        setSubscribeText(holder.itemText, channel);
        setSubscribeItemListeners(holder, position, channel);
    }

    private void setSubscribeText(@Nullable TextView textView, @NonNull ChannelRecord channelRecord) {
        if (textView == null) {
            Logger.e(TAG, "setSubscribeText, itemText is null");
            return;
        }

        // A non-empty result means the located city name was updated, so the list is marked
        // changed and the next save writes it.
        String locatedChannelName = ChannelManage.tryUpdateLocatedCity(channelRecord);
        if (!StringUtils.isEmpty(locatedChannelName)) {
            Logger.i(TAG, "setSubscribeText local channelName has been updated");
            setListChanged(true);
        }
        String channelName = channelRecord.getDisplayName();
        String channelId = channelRecord.getChannelId();
        textView.setText(channelName);
        // The channel matching mChannelId gets the checked background and is marked selected for
        // accessibility.
        boolean isChecked = TextUtils.equals(channelId, mChannelId);
        if (isChecked) {
            textView.setBackgroundResource(R.drawable.hwtoggle_checked_bg);
        } else {
            textView.setBackgroundResource(R.drawable.hwtoggle_normal_bg);
        }
        AccessibilityBindingAdapters.setAccessibilitySelected(textView, isChecked);
    }

    private void setSubscribeImageView(@Nullable ImageView imageView, ChannelRecord channel) {

        if (imageView == null) {
            Logger.e(TAG, "setSubscribeImageView, imageView is null");
            return;
        }

        // Delete subscribed channel mode
        if (mIsEditMode) {
            // We need hide the the "Delete" icon when there is only 2 subscribed channel
            if (mIsAtLeastTwoChannel) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        // hide the delete icon when the channel is locked or just "movable"
        if(channel.isLocked() || channel.isOnlyMovable()){
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    class ChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private TextView tvTitle;
        @Nullable
        private TextView tvDescription;
        @Nullable
        private TextView tvRight;
        /**
         * A null view leaves all three fields null; the bind code checks for that.
         */
        public ChannelHeaderViewHolder(View v) {
            super(v);
            if (v == null) {
                return;
            }
            tvTitle = v.findViewById(R.id.title_left);
            tvDescription = v.findViewById(R.id.header_description);
            tvRight = v.findViewById(R.id.action_right);
        }
    }

    class SubscribeViewHolder extends RecyclerView.ViewHolder implements OnDragListener {
        @Nullable
        public TextView itemText;
        @Nullable
        public ImageView imageView;
        @Nullable
        public ImageView badge;
        public SubscribeViewHolder(View v) {
            super(v);
            if (v == null) {
                return;
            }
            itemText = v.findViewById(R.id.text_item);
            imageView = v.findViewById(R.id.icon_new);
            badge = v.findViewById(R.id.icon_badge);
            if(imageView == null || itemText == null){
                return;
            }
            // Tapping the delete icon forwards to the item's click handler, so both go through the
            // same move logic.
            imageView.setOnClickListener(view -> {
                if (itemText != null) {
                    itemText.performClick();
                }
            });
        }

        /**
         * A holder missing any of its three views is skipped at bind time.
         */
        public boolean isInValidView(){
            return itemText == null || imageView == null || badge == null;
        }

        @Override
        public void onDrag(int fromPos, int toPos) {
            ChannelRecord channel = mSubscribeChannelList.get(fromPos - COUNT_SUBSCRIBE_HEADER);
            mSubscribeChannelList.remove(fromPos - 1);
            mSubscribeChannelList.add(toPos - 1, channel);
            notifyItemMoved(fromPos, toPos);
        }

        @Override
        public void onSelected() {
            // The lifted item is scaled up and shows its delete icon only if the record is
            // removable.
            if (imageView == null) {
                return;
            }
            int position = getAdapterPosition();

            ChannelRecord channel = mSubscribeChannelList.get(position - COUNT_SUBSCRIBE_HEADER);
            if (channel.isRemovable()) {
                imageView.setVisibility(View.VISIBLE);
            }
            itemView.setScaleX(SELECTED_SCALE_SIZE);
            itemView.setScaleY(SELECTED_SCALE_SIZE);
        }

        @Override
        public void onFinish() {
            // Resets the scale from onSelected.
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public ImageView imageView;
        public ImageView badge;
        /**
         * These fields are not null-checked here; setOtherViewHolder checks them before use.
         */
        public OtherViewHolder(View v) {
            super(v);
            itemText = v.findViewById(R.id.text_item);
            imageView = v.findViewById(R.id.icon_new);
            badge = v.findViewById(R.id.icon_badge);
        }
    }
}
