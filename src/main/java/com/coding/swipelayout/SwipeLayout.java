/*
 * Stacks a hidden header, a RecyclerView that takes the spare height and a hidden footer, and
 * turns two gestures into listener calls. A downward drag that starts with the list at its top is
 * taken from the list by onInterceptTouchEvent. onTouchEvent then shows the header past
 * pullDistance and calls startRefresh when the finger is released there. Scrolling down to the
 * list's end shows the footer and calls onLoadMore. Both paths set busy, which blocks new pulls
 * and new load-mores until smoothResetScroll clears it, so the listener must call
 * smoothResetScroll after every onRefresh and onLoadMore.
 */
package com.coding.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-to-refresh and load-more: pulling down at the top of contentRv shows the
 * header and refreshes, scrolling to its end shows the footer and loads more, and
 * smoothResetScroll hides both once the data is in.
 */
public class SwipeLayout extends LinearLayout {

    public interface ActionListener {
        void onRefresh();

        void onLoadMore();
    }

    public final RecyclerView contentRv;
    private final View header;
    private final View footer;
    /**
     * 60 dp in pixels: at density 3 a pull must pass 180 px.
     */
    private final float pullDistance;
    private final int touchSlop;
    private ActionListener listener;
    /**
     * Set by startRefresh and by the load-more trigger, and cleared only by smoothResetScroll.
     */
    private boolean busy;
    private float downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.swipe_header_view, this, false);
        footer = inflater.inflate(R.layout.swipe_footer_view, this, false);
        contentRv = new RecyclerView(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header);
        // A height of 0 with weight 1 lets the list fill whatever the header and footer leave.
        addView(contentRv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the end counts; with no listener nothing
                // happens and busy stays false.
                if (dy > 0 && !busy && listener != null && !recyclerView.canScrollVertically(1)) {
                    busy = true;
                    footer.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Shows the header and asks the listener to refresh. */
    public void startRefresh() {
        busy = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Hides the header and the footer. */
    public void smoothResetScroll() {
        busy = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Takes the gesture only for a move more than touchSlop below the down point, while not
        // busy and with the list unable to scroll up; for example, a 30 px drag with a 24 px slop
        // at the top is taken.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy
                && ev.getY() - downY > touchSlop && !contentRv.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            header.setVisibility(ev.getY() - downY > pullDistance ? VISIBLE : GONE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel past the threshold refreshes too, not only a release.
            if (ev.getY() - downY > pullDistance) {
                startRefresh();
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }
}
