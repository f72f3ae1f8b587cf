package com.syvetor.drama.main;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Main page tabs: the bottom bar built from MainTab through MainTabAdapter, as DramaMainFragment.showTabPage does. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    private static MainTab tab(String title, boolean selected) {
        MainTab tab = new MainTab(new Fragment());
        tab.setTitle(title);
        tab.setSelected(selected);
        tab.setSelectedTextColor(Color.RED);
        tab.setTextColor(Color.GRAY);
        tab.setSelectedIconResId(R.drawable.drama_main_tab_icon_home_selected);
        tab.setIconResId(R.drawable.drama_main_tab_icon_home_unselected);
        return tab;
    }

    @Test
    public void bottomBarShowsThreeTabsWithTheSelectedOneHighlighted() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<MainTab> tabs = Arrays.asList(tab("home", true), tab("welfare", false), tab("mine", false));

        RecyclerView bar = new RecyclerView(activity);
        bar.setLayoutManager(new GridLayoutManager(activity, tabs.size()));
        MainTabAdapter adapter = new MainTabAdapter();
        bar.setAdapter(adapter);
        adapter.setNewData(tabs);
        activity.setContentView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, bar.getChildCount());
        TextView home = bar.getChildAt(0).findViewById(R.id.drama_tab_text);
        TextView mine = bar.getChildAt(2).findViewById(R.id.drama_tab_text);
        assertEquals("home", home.getText().toString());
        assertEquals("mine", mine.getText().toString());
        assertEquals(Color.RED, home.getCurrentTextColor());
        assertEquals(Color.GRAY, mine.getCurrentTextColor());
    }
}
