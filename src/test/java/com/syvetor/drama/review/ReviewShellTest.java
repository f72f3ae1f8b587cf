package com.syvetor.drama.review;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BuildConfigProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Audit mode: the Baidu news page of the review shell builds one tab per configured channel. */
@RunWith(RobolectricTestRunner.class)
public class ReviewShellTest {

    @Test
    public void baiduNewsPageShowsConfiguredChannels() {
        AppCompatActivity activity = hostWithTwoChannels();
        TabBaiduNewsFragment4 page = TabBaiduNewsFragment4.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = page.getView().findViewById(R.id.tab_news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Back on the news page after its view was destroyed, each channel is still one tab. */
    @Test
    public void newsPageKeepsOneTabPerChannelWhenItsViewIsRecreated() {
        AppCompatActivity activity = hostWithTwoChannels();
        TabBaiduNewsFragment page = TabBaiduNewsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = page.getView().findViewById(R.id.tab_news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** A host whose tab config (as the content provider reads it) names two channels. */
    private static AppCompatActivity hostWithTwoChannels() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString(BuildConfigProvider.getInstance().getBuildConfig().getBuildConfig(), "news|1001\nsport|1002").commit();
        return activity;
    }
}
