/*
 * Wraps a click callback so that taps arriving within debounceMillis of the last accepted tap are
 * dropped. The accepted time is stored on the view as a tag, so throttling is per view and is
 * shared by any listener using that tag key.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

import com.welveno.yysecretbrowser.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 block;
    public final long debounceMillis;

    public DebouncedClickListener(long debounceMillis, Function1 clickBlock) {
        this.debounceMillis = debounceMillis;
        this.block = clickBlock;
    }

    // Runs the block only if the last accepted click on this view is older than the debounce interval.
    @Override
    public final void onClick(View view) {
        Object tag;
        Long lastClickTime;
        Function1 clickBlock = this.block;
        Intrinsics.checkNotNullParameter(clickBlock, "$block");
        long uptimeMillis = SystemClock.uptimeMillis();
        tag = view.getTag(R.id.qmui_click_timestamp);
        if (tag instanceof Long) {
            lastClickTime = (Long) tag;
        } else {
            lastClickTime = null;
        }
        // A missing or non-Long tag counts as 0. With a 500 ms interval and a last click at 1000,
        // a tap at 1400 gives a gap of 400, which is not above 500, so it is dropped; a tap at
        // 1600 passes.
        if (uptimeMillis - (lastClickTime == null ? 0L : lastClickTime.longValue()) > this.debounceMillis) {
            // Only accepted clicks refresh the stamp, so dropped taps never extend the window.
            view.setTag(R.id.qmui_click_timestamp, Long.valueOf(uptimeMillis));
            clickBlock.invoke(view);
        }
    }
}
