/*
 * Drives WebViewPagerAdapter with a config built by java.lang.reflect.Proxy, whose page limit each
 * test chooses. The tests add, insert and remove plain Views and read where each one sits through
 * getItemPosition, where -2 marks a view the adapter no longer holds. One test also checks that
 * instantiateItem moves a cached page into the container and returns a view the adapter does not
 * hold for a position past the list.
 */
package com.huawei.litefeedskit.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * The custom tab's page pager keeps a bounded list of pages; when full it keeps the first page and
 * drops the oldest of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPagerAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only getMaxPageCount is given a real answer. Other methods get a neutral value: 0 for int,
     * false for boolean and null for anything else.
     */
    private static WebViewPagerConfig config(int maxPages) {
        return (WebViewPagerConfig) Proxy.newProxyInstance(WebViewPagerConfig.class.getClassLoader(),
                new Class<?>[] {WebViewPagerConfig.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getMaxPageCount")) {
                        return maxPages;
                    }
                    if (method.getReturnType() == int.class) {
                        return 0;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void keepsTheFirstPageAndDropsTheOldestOtherWhenFull() {
        // With a limit of 3, the fourth add overflows. [first, second, third] becomes [first,
        // third, fourth]: first stays at 0 and second, the oldest after it, is dropped.
        WebViewPagerAdapter adapter = new WebViewPagerAdapter(config(3));
        View first = new View(context);
        View second = new View(context);
        View third = new View(context);
        View fourth = new View(context);
        adapter.addView(first);
        adapter.addView(second);
        adapter.addView(third);
        adapter.addView(fourth);

        assertEquals(3, adapter.getCount());
        assertEquals(0, adapter.getItemPosition(first));
        // -2 is returned because second is gone, while the three kept pages hold positions 0, 1
        // and 2.
        assertEquals(-2, adapter.getItemPosition(second));
        assertEquals(1, adapter.getItemPosition(third));
        assertEquals(2, adapter.getItemPosition(fourth));
    }

    @Test
    public void insertsAtAnIndexAndRemovesTheLastPage() {
        WebViewPagerAdapter adapter = new WebViewPagerAdapter(config(3));
        View first = new View(context);
        View last = new View(context);
        View middle = new View(context);
        adapter.addView(first);
        adapter.addView(last);
        // Inserting at 1 in [first, last] gives [first, middle, last], so removeLastView returns
        // last and leaves two pages.
        adapter.addViewAt(1, middle);

        assertEquals(1, adapter.getItemPosition(middle));
        assertSame(last, adapter.removeLastView());
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void insertsAPageAheadOfTheLoadedCountAtTheEnd() {
        WebViewPagerAdapter adapter = new WebViewPagerAdapter(config(5));
        View first = new View(context);
        View ahead = new View(context);
        adapter.addView(first);
        // Index 3 is past the end of a one-page list, yet the page lands at 1, the end, and the
        // count becomes 2.
        adapter.addViewAt(3, ahead);

        assertEquals(2, adapter.getCount());
        assertEquals(1, adapter.getItemPosition(ahead));
    }

    @Test
    public void instantiatesACachedPageMovingItFromItsOldParent() {
        WebViewPagerAdapter adapter = new WebViewPagerAdapter(config(3));
        View page = new View(context);
        adapter.addView(page);
        FrameLayout oldParent = new FrameLayout(context);
        // A View can have only one parent, so instantiateItem must detach the page from oldParent
        // before adding it to container; the child count checked below confirms this.
        oldParent.addView(page);
        FrameLayout container = new FrameLayout(context);

        assertSame(page, adapter.instantiateItem(container, 0));
        assertSame(container, page.getParent());
        assertEquals(0, oldParent.getChildCount());

        // Position 5 has no page in a one-page list, so the returned view is one the adapter does
        // not hold, which gives position -2.
        View placeholder = (View) adapter.instantiateItem(container, 5);
        assertEquals(-2, adapter.getItemPosition(placeholder));
    }
}
