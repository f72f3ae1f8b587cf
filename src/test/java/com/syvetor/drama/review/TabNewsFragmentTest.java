package com.syvetor.drama.review;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode news tabs: each channel tab gets a content news page. */
@RunWith(RobolectricTestRunner.class)
public class TabNewsFragmentTest {

    @Test
    public void channelTabShowsNewsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabNewsFragment tabs = TabNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tabs.getView().findViewById(R.id.tab_news_view_pager);
        assertEquals(11, pager.getAdapter().getCount());
        Fragment item = tabs.getChildFragmentManager().getFragments().get(0);
        assertNotNull(item.getChildFragmentManager().findFragmentById(R.id.id_dp_content));
    }
}
