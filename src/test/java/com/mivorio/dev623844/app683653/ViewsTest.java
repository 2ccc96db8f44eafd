/*
 * Robolectric tests of the project's views and setup. They measure AspectRatioImageView for each
 * keepRatio mode and for a width fraction of a named ancestor. They check the dashboard grid's
 * column count on phone and tablet widths, and that it survives re-attachment. The last tests show
 * that a detached dashboard RecyclerView drops its adapter and that Glide is configured for
 * ARGB_8888 decoding.
 */
package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** Measures a 400x200 drawable in a view inside a 600x600 parent; returns "width x height". */
    private static String measure(String keepRatio, String ratioWidth, int widthSpec, int heightSpec) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // This id is the one the ratioParent attribute names, so the view finds this parent when
        // walking up.
        parent.setId(android.R.id.content);
        parent.setLayoutParams(new ViewGroup.LayoutParams(600, 600));
        // keepRatio picks which dimensions follow the drawable's ratio; ratioWidth scales the
        // width against the ratio parent.
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.keepRatio, keepRatio)
                        .addAttribute(R.attr.ratioParent, "@android:id/content")
                        .addAttribute(R.attr.ratioWidth, ratioWidth).build());
        ShapeDrawable drawable = new ShapeDrawable();
        // A 400x200 drawable gives a 2:1 width-to-height ratio for every case below.
        drawable.setIntrinsicWidth(400);
        drawable.setIntrinsicHeight(200);
        view.setImageDrawable(drawable);
        parent.addView(view);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void aspectRatioImageViewKeepsTheDrawablesRatio() {
        int atMost1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // Width is exact at 300, so height follows the ratio: 300 * 200 / 400 = 150.
        assertEquals("300x150", measure("width", "1",
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), atMost1000));
        // Height is exact at 100, so width follows: 100 * 400 / 200 = 200.
        assertEquals("200x100", measure("height", "1",
                atMost1000, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)));
        // Both are free up to 1000: the width takes 1000 and the height follows at 500.
        assertEquals("1000x500", measure("width|height", "1", atMost1000, atMost1000));
        // Half the ratio parent's 600 px caps the width.
        assertEquals("300x150", measure("width|height", "0.5", atMost1000, atMost1000));
        // No ancestor carries the ratio parent id: the walk ends at the window's root.
        AspectRatioImageView orphan = new AspectRatioImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.ratioParent, "@id/share")
                        .addAttribute(R.attr.ratioWidth, "0.5").build());
        Robolectric.setupActivity(Activity.class).setContentView(orphan);
        // No assertion: the test passes as long as measuring completes without throwing.
        orphan.measure(atMost1000, atMost1000);
    }

    private static RecyclerView dashboardRecycler() {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets layout work posted during setup run before the span count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) dashboard.findViewById(R.id.recycler);
    }

    @Test
    public void dashboardColumnsFollowAPhoneColumnOnATablet() {
        // Under the default phone configuration the dashboard grid has a single column.
        assertEquals(1, ((GridLayoutManager) dashboardRecycler().getLayoutManager()).getSpanCount());
        // 1000 px wide: 3 columns of 333 px come nearest the phone's 360 px.
        RuntimeEnvironment.setQualifiers("w1000dp-h800dp");
        RecyclerView recycler = dashboardRecycler();
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Attached again, it still starts from its own count, not the computed one.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // Removing and re-adding the recycler makes it detach and attach again, which must leave
        // the span count at 3.
        parent.removeView(recycler);
        parent.addView(recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapterWhenRemoved() {
        RecyclerView recycler = dashboardRecycler();
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        // Once removed from its parent, the dashboard's RecyclerView no longer holds an adapter.
        assertNull(recycler.getAdapter());
    }

    @Test
    public void glideAppliesTheConfiguredDecodeFormat() throws Exception {
        // decodeFormat is a private field of the Glide singleton, so it is read by reflection.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        // Glide.get builds the singleton from the app's configuration on first use; the configured
        // format must be PREFER_ARGB_8888.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
