/*
 * Stand-in helper, not part of any ad SDK: the shared behaviour of the ad-network stand-ins in stubs/java,
 * plain placeholders so that the adapters run here. Callbacks are posted to the main looper, never run
 * inside the call; a slot id containing "nofill" fails to load, one containing "noreward" fails a reward video's
 * verification (the video is not watched in full); the price is the number after the slot id's
 * last '-' (ks-splash-300 -> 300), else 100; the ad is a solid colour view with the network's and format's name.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandIn {
    public static final long SPLASH_COUNTDOWN_MS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    /** Runs r later on the main thread, never inside the caller's call. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static boolean fills(String slotId) {
        return slotId != null && !slotId.contains("nofill");
    }

    /** Whether a reward video on this slot earns its reward: not when the slot id contains "noreward". */
    public static boolean rewards(String slotId) {
        return slotId != null && !slotId.contains("noreward");
    }

    /** The number after the slot id's last '-', else 100. */
    public static int price(String slotId) {
        if (slotId != null) {
            int i = slotId.lastIndexOf('-');
            if (i >= 0) {
                try {
                    return Integer.parseInt(slotId.substring(i + 1));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 100;
    }

    /** Posts onLoad, or onNoFill when the slot id says nofill. */
    public static void load(String slotId, Runnable onLoad, Runnable onNoFill) {
        post(fills(slotId) ? onLoad : onNoFill);
    }

    /**
     * The placeholder ad: a solid colour (one per network) with "network format" in white; a click on it
     * runs onClick, a click on its "Close" control runs onClose (no control when onClose is null).
     */
    public static FrameLayout adView(Context context, String network, String format, Runnable onClick, Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.HSVToColor(new float[]{(network.hashCode() & 0x7fffffff) % 360, 0.7f, 0.45f}));
        root.setContentDescription(network + " " + format);
        TextView name = new TextView(context);
        name.setText(network + " " + format);
        name.setTextColor(Color.WHITE);
        name.setTextSize(18);
        root.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onClick != null) {
            root.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTag("close");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(Color.LTGRAY);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> onClose.run());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    /** Posts r once when view is attached to a window (at once when it already is): a feed ad's exposure. */
    public static void onAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Puts the placeholder into container; a splash closes itself after its 5 s countdown unless closed first. */
    public static View showSplash(ViewGroup container, String network, Runnable onShow, Runnable onClick, Runnable onClose) {
        final boolean[] closed = {false};
        Runnable closeOnce = () -> {
            if (!closed[0]) {
                closed[0] = true;
                onClose.run();
            }
        };
        FrameLayout view = adView(container.getContext(), network, "splash", onClick, closeOnce);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(onShow);
        postDelayed(closeOnce, SPLASH_COUNTDOWN_MS);
        return view;
    }

    /** Shows the placeholder over the activity's content; its close control removes it and runs onClose. */
    public static View showFullScreen(Activity activity, String network, String format, Runnable onShow, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        final View[] holder = new View[1];
        holder[0] = adView(activity, network, format, onClick, () -> {
            if (holder[0].getParent() != null) {
                content.removeView(holder[0]);
                onClose.run();
            }
        });
        content.addView(holder[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(onShow);
        return holder[0];
    }
}
