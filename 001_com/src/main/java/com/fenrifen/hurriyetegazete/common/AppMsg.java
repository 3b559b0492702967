package com.fenrifen.hurriyetegazete.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-window message bar (a toast that lives in the activity's layout). Messages are shown one at
 * a time, highest priority first; a message with duration -1 stays until it is cancelled.
 */
public class AppMsg {
    public static final int LENGTH_SHORT = 3000;
    public static final int LENGTH_LONG = 5000;
    public static final int LENGTH_STICKY = -1;

    public static final Style STYLE_ALERT = new Style(LENGTH_LONG, android.R.color.holo_red_light);
    public static final Style STYLE_CONFIRM = new Style(LENGTH_SHORT, android.R.color.holo_green_light);
    public static final Style STYLE_INFO = new Style(LENGTH_SHORT, android.R.color.holo_blue_light);

    private static final List<AppMsg> QUEUE = new ArrayList<>();
    private static AppMsg showing;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final View view;
    private final int duration;
    private int priority;
    private ViewGroup parent;
    private int gravity = Gravity.TOP;
    private int inAnimation, outAnimation;

    public static class Style {
        private final int duration;
        private final int background;

        /** @param duration milliseconds, or -1 to stay; @param background a colour resource */
        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }

    private AppMsg(Activity activity, View view, int duration) {
        this.activity = activity;
        this.view = view;
        this.duration = duration;
    }

    public static AppMsg makeText(Activity context, CharSequence text, Style style) {
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setPadding(24, 16, 24, 16);
        view.setTextColor(0xFFFFFFFF);
        return make(context, view, text, style);
    }

    public static AppMsg makeText(Activity context, CharSequence text, Style style, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return make(context, view, text, style);
    }

    private static AppMsg make(Activity context, View view, CharSequence text, Style style) {
        view.setBackgroundResource(style.background);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        return new AppMsg(context, view, style.duration);
    }

    public View getView() { return view; }

    public void setPriority(int priority) { this.priority = priority; }

    public void setParent(ViewGroup parent) { this.parent = parent; }

    public void setLayoutGravity(int gravity) { this.gravity = gravity; }

    public void setAnimation(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    public boolean isShowing() { return view.getParent() != null; }

    public void show() {
        synchronized (QUEUE) {
            int at = 0;
            while (at < QUEUE.size() && QUEUE.get(at).priority >= priority) at++;
            QUEUE.add(at, this);
        }
        next();
    }

    public void cancel() {
        synchronized (QUEUE) {
            QUEUE.remove(this);
            if (showing != this) return;
            showing = null;
        }
        if (outAnimation != 0) view.startAnimation(AnimationUtils.loadAnimation(activity, outAnimation));
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) group.removeView(view);
        next();
    }

    public static void cancelAll() {
        AppMsg current;
        synchronized (QUEUE) {
            QUEUE.clear();
            current = showing;
        }
        if (current != null) current.cancel();
    }

    private static void next() {
        final AppMsg msg;
        synchronized (QUEUE) {
            if (showing != null || QUEUE.isEmpty()) return;
            msg = showing = QUEUE.remove(0);
        }
        ViewGroup target = msg.parent != null ? msg.parent : (ViewGroup) msg.activity.findViewById(android.R.id.content);
        if (msg.parent != null) {
            target.addView(msg.view, 0);
        } else {
            target.addView(msg.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, msg.gravity));
        }
        if (msg.inAnimation != 0) {
            Animation in = AnimationUtils.loadAnimation(msg.activity, msg.inAnimation);
            msg.view.startAnimation(in);
        }
        if (msg.duration != LENGTH_STICKY) {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    msg.cancel();
                }
            }, msg.duration);
        }
    }
}
