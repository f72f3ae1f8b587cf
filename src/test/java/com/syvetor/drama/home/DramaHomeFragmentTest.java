package com.syvetor.drama.home;

import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPDrama;
import com.lanrovex.loader.DramaLoader;

import com.syvetor.drama.EmptyBackend;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.datacenter.DramaRecordResponse;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home feed: the home tab as DramaMainPresenter.requestTab creates it, hosted in MainActivity's container.
 * Its heat-type lists wait: DataCenter's config answer can't be read (FileUtils2.decompressToString's hidden
 * charset) and PangleContentADHelper.initDpSdk decodes the CSJ app id with an empty key, so no dramas come. Handed
 * a list, the tabs stop at Color.parseColor("") on their hidden colours (updateTabTextView).
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentTest {

    @Test
    public void homeFeedWaitsForItsDramasAndStopsAtTheHiddenTabColours() throws Exception {
        try (EmptyBackend backend = new EmptyBackend()) {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DramaHomeFragment home = new DramaHomeFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, home).commitNow();
            for (int i = 0; i < 30 || (i < 100 && backend.requests.get() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            View view = home.requireView();
            assertTrue(backend.requests.get() > 0);
            assertEquals(View.VISIBLE, view.findViewById(R.id.page_loading).getVisibility());
            ViewPager2 pager = view.findViewById(R.id.drama_view_pager);
            assertNull(pager.getAdapter());

            DramaRecordResponse hot = new DramaRecordResponse();
            hot.message = "hot";
            assertThrows(StringIndexOutOfBoundsException.class, () -> home.allDramaListByHeatTypeCallback(Arrays.asList(hot)));
            assertEquals(1, pager.getAdapter().getItemCount());
            backend.settleDataCenter();
        }
    }

    /** A heat-type page (DramaHomeDetailFragment, as the home pager creates it) lists only its own type's dramas. */
    @Test
    public void detailPageListsTheDramasOfItsHeatType() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("hot");
        page.setDramaList(Arrays.asList(heatType("new", "c"), heatType("hot", "a", "b")));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("a", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("b", ((TextView) list.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
    }

    /** Coming back to a heat-type page whose view was destroyed (detached and attached again) lists its dramas again. */
    @Test
    public void detailPageListsItsDramasAgainWhenItsViewIsRecreated() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("hot");
        page.setDramaList(Arrays.asList(heatType("hot", "a", "b")));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        layOut(list);
        assertEquals(2, list.getChildCount());
    }

    /** Lays the list out at a phone screen's size, so it binds its visible rows. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DramaRecordResponse heatType(String name, String... titles) {
        DramaRecordResponse type = new DramaRecordResponse();
        type.message = name;
        type.records = new ArrayList<>();
        for (String title : titles) {
            DPDrama dp = new DPDrama();
            dp.title = title;
            DramaProgress drama = new DramaProgress();
            drama.gzdpDrama = DramaLoader.Companion.toDramaItem(dp);
            drama.gzType = 1;
            type.records.add(drama);
        }
        return type;
    }
}
