// Stand-in for SmartRefreshLayout 1.0.x (not served): the pull-to-refresh / pull-to-load-more View that layouts name.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (the first child). Pulling the content down while it is at its top, or
 * up while it is at its end, drags it by half the finger's travel; releasing past the trigger
 * distance starts a refresh or a load-more, shows a status line in the gap and tells the listener.
 * The state holds until finishRefresh or finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int triggerDistance;
    private final TextView stateText;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean pullingDown;
    private float lastDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(0xFF666666);
        stateText.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated content so the status line draws over it.
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateText) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull(boolean down) {
        if (refreshing || loading || (!down && !enableLoadmore)) {
            return false;
        }
        View content = content();
        return content == null || !content.canScrollVertically(down ? -1 : 1);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that may pull. */
    private boolean startDragIfPulled(float y) {
        float dy = y - lastDownY;
        if ((dy > touchSlop && canPull(true)) || (dy < -touchSlop && canPull(false))) {
            dragging = true;
            pullingDown = dy > 0;
            lastDownY = y;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfPulled(ev.getY())) {
                    float dy = (ev.getY() - lastDownY) / 2;
                    float offset = pullingDown ? Math.max(0, dy) : Math.min(0, dy);
                    boolean pastTrigger = Math.abs(offset) >= triggerDistance;
                    showState(pullingDown, pullingDown ? (pastTrigger ? "释放立即刷新" : "下拉刷新")
                            : (pastTrigger ? "释放立即加载" : "上拉加载更多"), offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    View content = content();
                    boolean pastTrigger = content != null && Math.abs(content.getTranslationY()) >= triggerDistance;
                    if (pastTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pullingDown) {
                            startRefresh();
                        } else {
                            startLoadmore();
                        }
                    } else {
                        hideState();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        showState(true, "正在刷新...", triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        showState(false, "正在加载...", -triggerDistance);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void showState(boolean top, String text, float contentOffset) {
        LayoutParams params = (LayoutParams) stateText.getLayoutParams();
        if (params != null) {
            params.gravity = top ? Gravity.TOP : Gravity.BOTTOM;
            stateText.setLayoutParams(params);
        }
        stateText.setText(text);
        stateText.setVisibility(VISIBLE);
        View content = content();
        if (content != null) {
            content.setTranslationY(contentOffset);
        }
    }

    /**
     * Hides the status line and puts the content back at zero offset in one step, whereas the real
     * SmartRefreshLayout animates the content back into place.
     */
    private void hideState() {
        stateText.setVisibility(GONE);
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            hideState();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            hideState();
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
