package huawei.support.v7.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the lists: RecyclerView's default add, remove, move and change animations.
 */
public class HwDefaultItemAnimator extends DefaultItemAnimator {
}
