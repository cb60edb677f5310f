package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it). It wraps one scrolling child:
 * pulling down while the child is at its top asks the listener to refresh, pulling up while it
 * is at its end asks it to load more; each stays busy until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean loadmoreWhenContentNotFull;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    /** The header's colours; the pull is shown as the content moving, so there is no header. */
    public void setPrimaryColorsId(int... colorIds) {
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenContentNotFull = enable;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private static boolean atTop(View content) {
        if (content instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) content;
            View first = list.getChildAt(0);
            return first == null || (list.getChildAdapterPosition(first) == 0 && first.getTop() >= list.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }

    /** A list's end is its last item in full view (its scroll estimate is off when rows differ in height). */
    private static boolean atEnd(View content) {
        if (content instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) content;
            View last = list.getChildAt(list.getChildCount() - 1);
            return last == null || (list.getChildAdapterPosition(last) == list.getAdapter().getItemCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || listener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && atTop(content)) || (dy < -touchSlop && atEnd(content));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || listener == null) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            content.setTranslationY((ev.getY() - downY) / 2);
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            content.setTranslationY(0);
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !refreshing && !loading) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && !refreshing && !loading
                    && (loadmoreWhenContentNotFull || !atTop(content))) {
                loading = true;
                listener.onLoadmore(this);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            content.setTranslationY(0);
        }
        return super.onTouchEvent(ev);
    }
}
