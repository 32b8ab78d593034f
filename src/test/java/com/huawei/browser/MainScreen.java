package com.huawei.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.MainNavBarLayoutBinding;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.viewmodel.MainViewModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The start-up steps of BrowserStartTest, shared by the tests that go on from the main screen: the
 * launcher, the privacy agreement, the safe browsing page and then the main screen on its home page.
 * The test class needs BrowserStartTest.ShadowServiceWorkerController among its shadows.
 */
public final class MainScreen {
    /** Room for a busy machine: a wait returns as soon as its condition holds. */
    private static final long WAIT_MS = 60_000;

    private MainScreen() {
    }

    /** A device with a working network: the app's HTTP clients ask for an internet connection first. */
    public static void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Goes through the first start as a user does and returns the main screen on its home page. */
    public static ActivityController<BrowserMainActivity> start() {
        ShadowChoreographer.setPaused(true);
        // The tests drive the classic main screen (its bottom bar); a device of no location would
        // start in the chrome style.
        BrowserPreferenceManager.getInstance().setBrowserStyle("browser_style_normal");
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, "user_setup_complete", 1);
        Settings.Secure.putInt(resolver, "device_provisioned", 1);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.huawei.browser.LauncherActivity");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class, nextStarted(launcher)).setup().get();
        agreement.findViewById(R.id.privacy_positive_button).performClick();
        Activity safeBrowsing = Robolectric.buildActivity(SafeBrowseAgreeActivity.class, nextStarted(agreement))
                .setup().get();
        withText(safeBrowsing.getWindow().getDecorView(), safeBrowsing.getString(R.string.user_agreement_dialog_agree))
                .performClick();
        return open(nextStarted(safeBrowsing));
    }

    /**
     * Opens the main screen with the given intent and waits until its home page shows the address bar, or a
     * restored tab its web page.
     */
    static ActivityController<BrowserMainActivity> open(Intent intent) {
        ActivityController<BrowserMainActivity> controller = Robolectric.buildActivity(BrowserMainActivity.class,
                intent).setup();
        BrowserMainActivity main = controller.get();
        // a start page of another kind shows neither: the caller waits for what it shows
        waitFor(() -> {
            View bar = main.findViewById(R.id.homepage_search_bar);
            return bar != null && bar.isShown()
                || main.holder.mainViewModel != null
                && Boolean.TRUE.equals(main.holder.mainViewModel.webPageVisible.getValue());
        });
        return controller;
    }

    /** Taps the home page's address bar, types the text on the search page and taps its go button, by touch. */
    static void go(BrowserMainActivity main, String text) {
        MainViewModel model = main.holder.mainViewModel;
        // the buttons take one tap in 300 ms, whichever button it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        tap(main.findViewById(R.id.homepage_search_bar));
        assertTrue("search page", waitFor(() -> Boolean.TRUE.equals(model.searchVisible.getValue())));
        EditText input = (EditText) shown(main.getWindow().getDecorView(), R.id.url_bar,
                SearchPageUrlBar.class);
        assertNotNull("no address input on the search page", input);
        input.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        tap(shown(main.getWindow().getDecorView(), R.id.search_action, View.class));
        assertTrue("web page shown", waitFor(() -> Boolean.TRUE.equals(model.webPageVisible.getValue())));
    }

    /** The tool bar a user sees: the home page's, or on a web page the page's own. */
    static MainNavBarLayoutBinding toolBar(BrowserMainActivity main) {
        ViewGroup home = main.binding.mainNavBarContainer;
        if (home.getChildCount() > 0 && home.getChildAt(0).isShown()) {
            return DataBindingUtil.getBinding(home.getChildAt(0));
        }
        return main.webPageHolder.webPageBinding.webNavBarLayout;
    }

    /** The host's web view under the tab's web view. */
    static android.webkit.WebView systemWebView(Tab tab) {
        List<View> views = new ArrayList<>();
        views.add(tab.getWebViewWrapper().getWebView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof android.webkit.WebView) {
                return (android.webkit.WebView) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no web view in the tab");
    }

    /** Lets the main looper and the background work run until the condition holds (or the wait ends). */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, WAIT_MS);
    }

    /** As waitFor, giving up after the given real time; a wait that gives up says so on the error output. */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                StackTraceElement[] at = new Throwable().getStackTrace();
                int caller = at[1].getMethodName().equals("waitFor") ? 2 : 1;
                System.err.println("waitFor gave up after " + millis + " ms at " + at[caller]);
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Taps the view as a finger does: a down and an up at its centre on the screen, dispatched through its
     * window's root view, so whatever lies on top there takes the tap. The view must have a size. A view in a
     * scrolling parent takes the click once the tap timeout has passed.
     */
    public static void tap(View view) {
        assertTrue("a finger can't tap a view of no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
    }

    /** Scrolls the view onto the screen once the last tap is 400 ms old, and taps it as a finger does. */
    static void scrollToAndTap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    /** The view's bounds in its window. */
    public static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Runs the view animations under the view to their end, as the frames that the tests pause would, so that a
     * view hidden with an animation is gone.
     */
    static void endAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(animation.computeDurationHint() + 1));
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity that the given one (or the application) has started. */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next[0]);
        return next[0];
    }

    /** The shown view with the id and type, if any. */
    static View shown(View view, int id, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a passing server does with a request before passing it on. */
    interface Gate {
        /** Waits or notes as the test needs; false once it has answered the request itself. */
        boolean letThrough(HttpExchange exchange) throws IOException, InterruptedException;
    }

    /**
     * A started server in front of the one at the port: each request that the gate lets through goes on with its
     * method, body and content type, and its answer comes back.
     */
    static HttpServer passingOn(int port, Gate gate) throws IOException {
        HttpServer passing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        passing.setExecutor(Executors.newCachedThreadPool());
        HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
        passing.createContext("/", exchange -> {
            try {
                if (!gate.letThrough(exchange)) {
                    return;
                }
                byte[] body = exchange.getRequestBody().readAllBytes();
                HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port
                    + exchange.getRequestURI())).method(exchange.getRequestMethod(), body.length == 0
                    ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null) {
                    request.header("Content-Type", type);
                }
                HttpResponse<byte[]> answer = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
                answer.headers().firstValue("Content-Type")
                    .ifPresent(value -> exchange.getResponseHeaders().set("Content-Type", value));
                exchange.sendResponseHeaders(answer.statusCode(), answer.body().length == 0 ? -1 : answer.body().length);
                exchange.getResponseBody().write(answer.body());
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        passing.start();
        return passing;
    }
}
