package com.mivorio.dev623844.app683653;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Implementation of a GridLayoutManager that recalculates the column count when attached to a RecyclerView.<br/>
 * <br/>
 * The calculation tries to find a column count so the resulting columns are as equal in size as possible while trying to remain on the same size
 * calculated for phones.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * A weak reference, so this manager does not keep a detached RecyclerView alive.
     */
    protected WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);
    protected int spanCount;

    @SuppressWarnings("WeakerAccess")
    public ColumnGridLayoutManager(final Context context, final int spanCount) {
        super(context, spanCount);
    }

    /**
     * Remembers the span count so it can be used as the base for later recalculations.
     */
    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = new WeakReference<>(view);
        // The computed count bypasses the override, so the next computation starts from the base
        // count again.
        super.setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerView = new WeakReference<>(null);
    }

    @SuppressWarnings("WeakerAccess")
    protected final int computeSpanCount(int defaultSpanCount) {
        RecyclerView recyclerView = this.recyclerView.get();
        if (recyclerView == null) {
            return defaultSpanCount;
        }

        int recyclerViewWidth = recyclerView.getWidth();
        // Width is 0 before the first layout. The listener repeats the computation once a width is
        // known.
        if (recyclerViewWidth == 0) {
            // width is not yet set. re-run when width of RecyclerView is known
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanUpdateListener(recyclerView));
            return defaultSpanCount;
        }

        Context context = recyclerView.getContext();
        if (DisplayUtils.isTablet(context)) {
            // we have a tablet

            //
            // Find a tablet equivalent of the calculated phone values by trying to find a grid column count that results
            // in columns of that size. We will calculate this by using the column count that users would expect (= phone columns)
            // and then try to find a column count nearest to that value
            //

            int tabletSpanCount = defaultSpanCount;
            int tabletSpanCountOffsetDiff = Integer.MAX_VALUE;

            // find nearest point to phone column size
            int oldSpanCountOffsetDiff = Integer.MAX_VALUE;
            int phoneWidth = DisplayUtils.getPhoneWidth(context);
            // defaultSpanCount must be positive, because 0 throws an ArithmeticException here.
            int phoneColWidth = phoneWidth / defaultSpanCount;
            // Tries defaultSpanCount up to defaultSpanCount + 8 columns. It stops once the gap to
            // the phone column width starts growing. Example: phone 360 with 2 columns gives 180.
            // A width of 1000 gives gaps 320, 153, 70, 20, 14, 38, so the result is 6.
            for (int offset = 0; offset < 9; offset++) {
                int currentSpanCountToCompare = defaultSpanCount + offset;
                int currentColWidth = recyclerViewWidth / currentSpanCountToCompare;
                int diffToCol = Math.abs(currentColWidth - phoneColWidth);
                if (diffToCol < tabletSpanCountOffsetDiff) {
                    // diff is smaller to nearest point
                    tabletSpanCount = currentSpanCountToCompare;
                    tabletSpanCountOffsetDiff = diffToCol;
                } else if (diffToCol > oldSpanCountOffsetDiff) {
                    // the diff is larger than previous one (there is no possibility to find a closer diff later on)
                    break;
                }

                oldSpanCountOffsetDiff = diffToCol;
            }

            return tabletSpanCount;
        } else {
            return defaultSpanCount;
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected final class SpanUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanUpdateListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself first, so it runs once per registration. Below API 16
            // only the older method name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
        }
    }
}
