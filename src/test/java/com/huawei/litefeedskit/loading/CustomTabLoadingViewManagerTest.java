/*
 * Builds the manager with a ColumnContainer subclass that records the last column type it is
 * given. The test calls applyColumnType with 2 and then with 1 and checks which ColumnContainer
 * constant each call produces.
 */
package com.huawei.litefeedskit.loading;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.huawei.hicloud.widget.column.ColumnContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading page's column follows the skeleton shown in it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabLoadingViewManagerTest {
    @Test
    public void plainSkeletonGetsIndentedColumnAndSpecialOneNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous subclass write a result that the test can read,
        // since captured locals must be effectively final.
        int[] applied = new int[1];
        ColumnContainer column = new ColumnContainer(activity) {
            @Override
            public void setColumnType(int columnType) {
                applied[0] = columnType;
            }
        };
        CustomTabLoadingViewManager manager = new CustomTabLoadingViewManager(activity, new View(activity),
                new CustomTabLoadingViewContainer(activity, () -> { }, false), column);
        // Type 2 must give the foldable indentation and type 1 no padding. Each call overwrites
        // applied[0], so each check sees only the call just before it.
        manager.applyColumnType(2);
        assertEquals(ColumnContainer.FEEDS_DETAIL_FOLDABLE_INDENTATION, applied[0]);
        manager.applyColumnType(1);
        assertEquals(ColumnContainer.NO_PADDING, applied[0]);
    }
}
