// Stand-in for the outside pull-to-refresh library (com.markupartist.android.widget): a ListView
// with a header; pulling the list down past the header's height, or tapping the header, starts a
// refresh (the listener's a()), and c() marks it complete.
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.refresh.LayoutIds;
import com.markupartist.android.widget.refresh.StringIds;
import com.markupartist.android.widget.refresh.ViewIds;

import java.text.DateFormat;
import java.util.Date;

/**
 * The header stays in plain view here, whereas the library keeps it scrolled off (selection 1)
 * until it is pulled and stretches its padding while it is being pulled.
 */
public class PullToRefreshListView extends ListView {
    private c listener;
    private final View header;
    private final TextView text;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = LayoutInflater.from(context).inflate(LayoutIds.pull_to_refresh_header, this, false);
        text = (TextView) header.findViewById(ViewIds.pull_to_refresh_text);
        header.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!refreshing) {
                    startRefresh();
                    if (listener != null) {
                        listener.a();
                    }
                }
            }
        });
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(c listener) {
        this.listener = listener;
    }

    /** Shows the header as refreshing, without asking the listener to refresh. */
    public void startRefresh() {
        refreshing = true;
        text.setText(StringIds.pull_to_refresh_refreshing_label);
        header.findViewById(ViewIds.pull_to_refresh_image).setVisibility(View.GONE);
        header.findViewById(ViewIds.pull_to_refresh_progress).setVisibility(View.VISIBLE);
    }

    /** The refresh is complete. */
    public void c() {
        // Every completion stamps the current time into the updated-at label, whereas the
        // library's no-argument completion leaves that label unchanged and scrolls the header back
        // out of view.
        refreshing = false;
        text.setText(StringIds.pull_to_refresh_tap_label);
        header.findViewById(ViewIds.pull_to_refresh_image).setVisibility(View.VISIBLE);
        header.findViewById(ViewIds.pull_to_refresh_progress).setVisibility(View.GONE);
        ((TextView) header.findViewById(ViewIds.pull_to_refresh_updated_at))
                .setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    text.setText(event.getY() - downY > header.getHeight()
                            ? StringIds.pull_to_refresh_release_label : StringIds.pull_to_refresh_pull_label);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && event.getY() - downY > header.getHeight()) {
                    if (!refreshing) {
                        startRefresh();
                        if (listener != null) {
                            listener.a();
                        }
                    }
                } else if (!refreshing) {
                    text.setText(StringIds.pull_to_refresh_tap_label);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }
}
