/*
 * Static helpers for Android window and view chores: converting dp and sp to pixels with the
 * system display density, measuring the screen and the status and navigation bars, styling the
 * status bar (color, light or dark icons, full-screen layout), hiding the keyboard, and checking
 * view visibility, touches and tags. Most methods act only on what is passed in;
 * getStatusBarHeight instead reads the application context from ComponentLocator.app. The
 * reflection steps swallow their exceptions and either fall back or leave the window unchanged.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.data.wallet.ThemeManager;
import app.deeplink.AppUtils;
import app.lifecycle.ComponentLocator;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public final class WindowUtils {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Uses the system Resources' density rather than a Context's, so no Context is needed; e.g.
     * density 2.75 turns 10dp into 27.5px, unrounded.
     */
    public static float dipToPxFloat(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return dp * displayMetrics.density;
    }

    /**
     * Looks up the platform dimen by name and returns 0 when it is absent; ComponentLocator.app
     * must already be set.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        Context appContext = ComponentLocator.app;
        int resourceId;
        int heightDimen = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (heightDimen > 0) {
            resourceId = appContext.getResources().getDimensionPixelSize(heightDimen);
            result = resourceId;
        }
        return result;
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, giving 8.
     */
    public static int dipToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * The int overload rounds; the float overload below does not.
     */
    public static int dpToPx(int dp) {
        return dipToPx(dp);
    }

    public static float dpToPx(float dp) {
        return dipToPxFloat(dp);
    }

    /**
     * Returns the platform navigation bar dimen, or 0 when the device is judged to have no soft
     * navigation bar; whether the bar is currently shown is not checked.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            String sNavBarOverride = null;

            // The hidden system property qemu.hw.mainkeys, read by reflection, overrides the
            // resource: "1" forces hasNav false and "0" forces it true; any failure leaves the
            // resource value in force.
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                sNavBarOverride = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
            }

            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }

            if (hasNav) {
                id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                return id > 0 ? resources.getDimensionPixelSize(id) : 0;
            } else {
                return 0;
            }
        } else {
            // Without the config resource, a permanent menu key is taken to mean there is no soft
            // bar.
            if (ViewConfiguration.get(context).hasPermanentMenuKey()) {
                return 0;
            }
            id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            // Uses the decor view's window token, so it works whichever view in the window has
            // focus.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }

        }
    }

    public static void setStatusBarColorAnimated(Activity activity, int color) {
        int statusBarColor = activity.getWindow().getStatusBarColor();
        // 0xFFaaaaaa is the fallback PaletteHelper returns when no color is derived; for it the
        // current color is kept and nothing animates. Other colors are composited over the color
        // AppUtils.getThemeResourceId resolves, so a translucent color is blended and an opaque
        // one is used as is.
        if (color != 0xFFaaaaaa) {
            statusBarColor = ColorUtils.compositeColors(color, (ContextCompat.getColor(activity, AppUtils.getThemeResourceId(activity, R.attr.eo))));
        }

        // No animator starts when the target equals the current color; the 10ms duration makes the
        // change nearly immediate.
        if (statusBarColor != activity.getWindow().getStatusBarColor()) {
            ValueAnimator colorAnimation = ValueAnimator.ofArgb(new int[]{activity.getWindow().getStatusBarColor(), statusBarColor});
            colorAnimation.addUpdateListener((animator) -> {
                activity.getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
            });
            colorAnimation.setDuration(10L);
            colorAnimation.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.interpolator.fast_out_slow_in));
            colorAnimation.start();
        }

    }

    /**
     * Reads a flag constant from a window-manager LayoutParams class found only on some vendor
     * builds, then passes it to the window's setExtraFlags as the mask and, when enabling, as the
     * value, so only that bit changes. A missing class or method ends in the ignored exception and
     * nothing happens.
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean enable) {
        Class clazz = activity.getWindow().getClass();

        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            extraFlagField.invoke(activity.getWindow(), new Object[]{enable ? darkModeFlag : 0, darkModeFlag});
        } catch (Exception ignored) {
        }

    }

    /**
     * Pair each call with removeScrollAndLayoutListeners using the same listener instances, since
     * removal matches by instance.
     */
    public static void addScrollAndLayoutListeners(@NonNull View trackedView, @NonNull ViewTreeObserver.OnGlobalLayoutListener layoutListener, @NonNull ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        if (trackedView != null && trackedView.getViewTreeObserver() != null) {
            trackedView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            trackedView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        }

    }

    /**
     * Disabled views drop to alpha 0.3; both states force VISIBLE, so this also undoes GONE or
     * INVISIBLE.
     */
    public static void setViewEnabledState(View view, boolean isEnable) {
        if (view != null) {
            view.setEnabled(isEnable);
            view.setAlpha(isEnable ? 1.0F : 0.3F);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setViewEnabledState except an enabled view takes the given alpha instead of 1.
     */
    public static void setViewEnabledWithAlpha(View view, boolean isEnable, float alpha) {
        if (view != null) {
            view.setEnabled(isEnable);
            view.setAlpha(isEnable ? alpha : 0.3F);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isScrollable(@NonNull View webView) {
        // -1 checks upward scrolling and 1 downward, so any vertical scroll range counts.
        return webView.canScrollVertically(-1) || webView.canScrollVertically(1);
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen rectangle, so the
     * result holds no matter which view received the event.
     */
    public static boolean isTouchInsideView(final View view, final MotionEvent ev) {
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new RectF((float) loc[0], (float) loc[1], (float) (loc[0] + view.getWidth()), (float) (loc[1] + view.getHeight()))
                .contains(ev.getRawX(), ev.getRawY());
    }

    /**
     * Multiplies by the system scaled density, which includes the user's font scale, then adds
     * 0.5; the float result is not rounded.
     */
    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F;
    }

    /**
     * Tries the public dimen, then the internal R$dimen field by reflection, then 25dp. An
     * exception in any step ends the chain and returns the value reached so far, which can be 0.
     */
    public static int getStatusBarHeightCompat(Context context) {
        int result = 0;

        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }

            if (result <= 0) {
                Class dimenClass = Class.forName("com.android.internal.R$dimen");
                Object object = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                Object id = field.get(object);
                int status_bar_height = Integer.parseInt(id.toString());
                result = context.getResources().getDimensionPixelSize(status_bar_height);
            }

            if (result <= 0) {
                result = dipToPx(25);
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * setStatusBarColor has effect only with system bar backgrounds drawn and translucent status
     * cleared, so both flags are set first; exceptions are printed and swallowed.
     */
    public static void applyStatusBarColor(Activity activity, int statusBarColor) {
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(statusBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets or clears one bit, read by reflection from a hidden static field, in a hidden
     * per-window flags field of the window's LayoutParams, then writes the params back so the
     * window applies them. Without those fields the ignored exception leaves the window unchanged.
     */
    public static void setMeizuStatusBarDarkIcon(@NonNull Activity activity, boolean darkIcon) {
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt((Object) null);
            int value = meizuFlags.getInt(attributes);
            if (darkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlags.setInt(attributes, value);
            activity.getWindow().setAttributes(attributes);
        } catch (Exception ignored) {
        }

    }

    public static void removeScrollAndLayoutListeners(@NonNull View trackedView, @NonNull ViewTreeObserver.OnGlobalLayoutListener layoutListener, @NonNull ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        if (trackedView != null && trackedView.getViewTreeObserver() != null) {
            trackedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            trackedView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }

    }

    /**
     * Stores the flag as a view tag under the R.id.atj key; isViewTagChecked reads it back.
     */
    public static void setViewTagChecked(@NonNull View v, boolean checked) {
        v.setTag(R.id.atj, Boolean.valueOf(checked));
    }

    public static boolean isViewTagChecked(@NonNull View v) {
        Object val = v.getTag(R.id.atj);
        // A missing tag reads as false; a non-Boolean stored under the same key would throw
        // ClassCastException.
        return val == null ? false : ((Boolean) val).booleanValue();
    }

    /**
     * Larger of the default display's width and height, so the result does not depend on
     * orientation; getScreenShortSide returns the smaller one.
     */
    public static int getScreenLongSide(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        return display.getWidth() < display.getHeight() ? display.getHeight() : display.getWidth();
    }

    /**
     * Applies the choice through three mechanisms, two reflective vendor ones and, on API 23 and
     * later, one system UI visibility bit, so whichever the device supports takes effect.
     */
    public static void setLightStatusBar(@NonNull Activity activity, boolean isLight) {
        View decorView;
        if (isLight) {
            setMiuiStatusBarDarkMode(activity, true);
            setMeizuStatusBarDarkIcon(activity, true);
            if (Build.VERSION.SDK_INT >= 23) {
                decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
        } else {
            setMiuiStatusBarDarkMode(activity, false);
            setMeizuStatusBarDarkIcon(activity, false);
            if (Build.VERSION.SDK_INT >= 23) {
                decorView = activity.getWindow().getDecorView();
                // -8193 is the bitwise complement of 8192, so only that bit is cleared and the
                // other flags stay.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
            }
        }

    }

    /**
     * Requires VISIBLE, a parent, and at least 30% of the view's area visible on screen; e.g. a
     * 100x200 view needs 6000 visible pixels, such as a 100x60 strip. The constant is the float
     * 0.3 widened to double.
     */
    public static boolean isViewMostlyVisible(@NonNull View view) {
        if (view.getVisibility() == View.VISIBLE && view.getParent() != null) {
            Rect r = new Rect();
            if (!view.getGlobalVisibleRect(r)) {
                return false;
            } else {
                double areaTotal = (double) (view.getWidth() * view.getHeight());
                double areaVisible = (double) (r.width() * r.height());
                return areaVisible >= areaTotal * 0.30000001192092896D;
            }
        } else {
            return false;
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Lets content draw under the status bar (LAYOUT_STABLE plus LAYOUT_FULLSCREEN) and makes the
     * status bar transparent.
     */
    public static void setFullscreenLayout(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = activity.getWindow().getDecorView();
        int currentFlags = decorView.getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // keep the current flags only for a light theme without a light status bar
        if (!ThemeManager.isDarkTheme(activity) && !lightStatusBar) {
            flags |= currentFlags;
        }
        // On API 26 and later the light navigation bar flag follows the same light-theme
        // condition; otherwise it is cleared, and earlier flags outside that condition are
        // replaced rather than merged.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!ThemeManager.isDarkTheme(activity) && !lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        decorView.setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
    }

    /**
     * Returns 1 when narrower than tall, 2 when wider, and 3 when square; e.g. 1080x2340 gives 1.
     */
    public static int getScreenOrientation(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return width == height ? 3 : (width < height ? 1 : 2);
    }

    public static int getScreenShortSide(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        return display.getWidth() < display.getHeight() ? display.getWidth() : display.getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /** Whether the view is set visible (View.VISIBLE). */
    public static boolean isVisible(@NonNull View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
