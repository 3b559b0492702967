package com.fenrifen.hurriyetegazete.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenrifen.hurriyetegazete.R;

/**
 * A list whose items can be deleted by a swipe or by delete(position); after a deletion an undo
 * popup is shown for a while. The dismiss callback removes the item and hands back how to undo it;
 * the deletion is made final (discard) when the popup times out or the next item is deleted.
 */
public class EnhancedListView extends ListView {
    private static final int UNDO_MILLIS = 5000;

    public enum UndoStyle { SINGLE_POPUP, MULTILEVEL_POPUP, COLLAPSED_POPUP }

    public enum SwipeDirection { BOTH, START, END }

    public interface OnDismissCallback {
        Undoable onDismiss(EnhancedListView listView, int position);
    }

    public abstract static class Undoable {
        public abstract void undo();

        public void discard() {
        }
    }

    private OnDismissCallback dismissCallback;
    private UndoStyle undoStyle = UndoStyle.SINGLE_POPUP;
    private SwipeDirection swipeDirection = SwipeDirection.BOTH;
    private int swipingLayout;
    private boolean swipeEnabled;
    private Undoable pending;
    private PopupWindow undoPopup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable discardPending = new Runnable() {
        @Override
        public void run() {
            discardUndo();
        }
    };

    private final int slop;
    private float downX;
    private int downPosition = INVALID_POSITION;
    private View swipeView;
    private boolean swiping;

    public EnhancedListView(Context context) {
        this(context, null);
    }

    public EnhancedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public EnhancedListView setDismissCallback(OnDismissCallback callback) {
        dismissCallback = callback;
        return this;
    }

    public EnhancedListView setUndoStyle(UndoStyle style) {
        undoStyle = style;
        return this;
    }

    public EnhancedListView setSwipeDirection(SwipeDirection direction) {
        swipeDirection = direction;
        return this;
    }

    /** The id of the view inside each item that moves with the finger (the whole item when absent). */
    public EnhancedListView setSwipingLayout(int swipingLayoutId) {
        swipingLayout = swipingLayoutId;
        return this;
    }

    public EnhancedListView enableSwipeToDismiss() {
        if (dismissCallback == null) throw new IllegalStateException("setDismissCallback first");
        swipeEnabled = true;
        return this;
    }

    /** Deletes the item at the position through the dismiss callback and offers to undo it. */
    public void delete(int position) {
        if (dismissCallback == null) throw new IllegalStateException("setDismissCallback first");
        discardUndo();
        pending = dismissCallback.onDismiss(this, position);
        if (pending != null) showUndoPopup();
    }

    private void showUndoPopup() {
        if (undoPopup == null) {
            Button undo = new Button(getContext());
            undo.setText(R.string.old_undo);
            undo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(discardPending);
                    if (pending != null) pending.undo();
                    pending = null;
                    undoPopup.dismiss();
                }
            });
            undoPopup = new PopupWindow(undo, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (getWindowToken() != null) undoPopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 40);
        handler.removeCallbacks(discardPending);
        handler.postDelayed(discardPending, UNDO_MILLIS);
    }

    private void discardUndo() {
        handler.removeCallbacks(discardPending);
        if (pending != null) pending.discard();
        pending = null;
        if (undoPopup != null && undoPopup.isShowing()) undoPopup.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        discardUndo();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                View child = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                swipeView = child == null ? null : swipingLayout != 0 && child.findViewById(swipingLayout) != null ? child.findViewById(swipingLayout) : child;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                boolean allowed = swipeDirection == SwipeDirection.BOTH || (swipeDirection == SwipeDirection.END) == (dx > 0);
                if (swipeView != null && allowed && Math.abs(dx) > slop) {
                    swiping = true;
                    swipeView.setTranslationX(dx);
                    swipeView.setAlpha(1 - Math.min(1f, Math.abs(dx) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && swipeView != null) {
                    boolean dismiss = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 3f;
                    swipeView.setTranslationX(0);
                    swipeView.setAlpha(1);
                    swiping = false;
                    if (dismiss) delete(downPosition);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
