/*
 * Puts either a platform or an AppCompat action bar behind one set of calls, so callers need not
 * know which kind their activity supplies. Each constructor stores its bar in one field and leaves
 * the other null. Every method forwards to the AppCompat bar when it is there, else to the
 * platform bar, and does nothing when neither is set; getters then give null or 0. The wrapper
 * keeps no state besides the wrapped bar.
 */
package com.huawei.hicloud.framework.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One interface over the platform action bar and the AppCompat one, whichever the activity has.
 */
public class ActionBar {
    /**
     * At most one of the two bars is non-null; which one depends on the constructor used.
     */
    @Nullable
    private final android.app.ActionBar platformBar;

    @Nullable
    private final androidx.appcompat.app.ActionBar supportBar;

    /**
     * Wraps a platform bar; supportBar stays null, so every call goes to the platform bar.
     */
    public ActionBar(@NonNull android.app.ActionBar actionBar) {
        this.platformBar = actionBar;
        this.supportBar = null;
    }

    /**
     * Wraps an AppCompat bar; platformBar stays null, so every call goes to the AppCompat bar.
     */
    public ActionBar(@NonNull androidx.appcompat.app.ActionBar actionBar) {
        this.platformBar = null;
        this.supportBar = actionBar;
    }

    public void setTitle(@Nullable CharSequence title) {
        if (supportBar != null) {
            supportBar.setTitle(title);
        } else if (platformBar != null) {
            platformBar.setTitle(title);
        }
    }

    /**
     * resId is a string resource id, passed unchanged to the wrapped bar.
     */
    public void setTitle(int resId) {
        if (supportBar != null) {
            supportBar.setTitle(resId);
        } else if (platformBar != null) {
            platformBar.setTitle(resId);
        }
    }

    public void setHomeAsUpIndicator(@Nullable Drawable indicator) {
        if (supportBar != null) {
            supportBar.setHomeAsUpIndicator(indicator);
        } else if (platformBar != null) {
            platformBar.setHomeAsUpIndicator(indicator);
        }
    }

    /**
     * resId is a drawable resource id, passed unchanged to the wrapped bar.
     */
    public void setHomeAsUpIndicator(int resId) {
        if (supportBar != null) {
            supportBar.setHomeAsUpIndicator(resId);
        } else if (platformBar != null) {
            platformBar.setHomeAsUpIndicator(resId);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (supportBar != null) {
            supportBar.setDisplayHomeAsUpEnabled(enabled);
        } else if (platformBar != null) {
            platformBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        if (supportBar != null) {
            supportBar.setDisplayShowCustomEnabled(enabled);
        } else if (platformBar != null) {
            platformBar.setDisplayShowCustomEnabled(enabled);
        }
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        if (supportBar != null) {
            supportBar.setDisplayShowTitleEnabled(enabled);
        } else if (platformBar != null) {
            platformBar.setDisplayShowTitleEnabled(enabled);
        }
    }

    /**
     * Replaces all display flags of the wrapped bar with options, passed as they are.
     */
    public void setDisplayOptions(int options) {
        if (supportBar != null) {
            supportBar.setDisplayOptions(options);
        } else if (platformBar != null) {
            platformBar.setDisplayOptions(options);
        }
    }

    /**
     * Only the bits set in mask change; e.g. options 0 with the show-title bit as mask hides the
     * title and leaves the other flags alone.
     */
    public void setDisplayOptions(int options, int mask) {
        if (supportBar != null) {
            supportBar.setDisplayOptions(options, mask);
        } else if (platformBar != null) {
            platformBar.setDisplayOptions(options, mask);
        }
    }

    public void setHomeActionContentDescription(int resId) {
        if (supportBar != null) {
            supportBar.setHomeActionContentDescription(resId);
        } else if (platformBar != null) {
            platformBar.setHomeActionContentDescription(resId);
        }
    }

    public void setHomeActionContentDescription(@Nullable CharSequence description) {
        if (supportBar != null) {
            supportBar.setHomeActionContentDescription(description);
        } else if (platformBar != null) {
            platformBar.setHomeActionContentDescription(description);
        }
    }

    public void setCustomView(@Nullable View view) {
        if (supportBar != null) {
            supportBar.setCustomView(view);
        } else if (platformBar != null) {
            platformBar.setCustomView(view);
        }
    }

    /**
     * Shows the view in the action bar with the given size and gravity.
     */
    public void setCustomView(@Nullable View view, int width, int height, int gravity) {
        // Each bar takes its own LayoutParams class, so the same width, height and gravity go into
        // the type that matches the wrapped bar.
        if (supportBar != null) {
            supportBar.setCustomView(view, new androidx.appcompat.app.ActionBar.LayoutParams(width, height, gravity));
        } else if (platformBar != null) {
            platformBar.setCustomView(view, new android.app.ActionBar.LayoutParams(width, height, gravity));
        }
    }

    @Nullable
    public View getCustomView() {
        if (supportBar != null) {
            return supportBar.getCustomView();
        }
        // Null when no custom view is set, or when no bar is wrapped.
        return platformBar == null ? null : platformBar.getCustomView();
    }

    public void setBackgroundDrawable(@Nullable Drawable drawable) {
        if (supportBar != null) {
            supportBar.setBackgroundDrawable(drawable);
        } else if (platformBar != null) {
            platformBar.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The drawable is passed to whichever bar is wrapped; the wrapper adds no behaviour of its
     * own.
     */
    public void setSplitBackgroundDrawable(@Nullable Drawable drawable) {
        if (supportBar != null) {
            supportBar.setSplitBackgroundDrawable(drawable);
        } else if (platformBar != null) {
            platformBar.setSplitBackgroundDrawable(drawable);
        }
    }

    public int getHeight() {
        if (supportBar != null) {
            return supportBar.getHeight();
        }
        // With no bar wrapped the height reads 0 instead of failing.
        return platformBar == null ? 0 : platformBar.getHeight();
    }
}
