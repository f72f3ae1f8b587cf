package com.syvetor.drama.search;

import android.content.Intent;

import com.syvetor.drama.view.SearchFlowLayout;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's search button opens DramaSearchActivity (startActivity); its initView stops at
 * Color.parseColor("") (the hidden navigation bar colour) before the search views are set up.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchActivityTest {

    @Test
    public void homeSearchButtonOpensSearchWhichStopsAtTheHiddenBarColour() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaSearchActivity.Companion.startActivity(activity); // what the home page's search button does
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaSearchActivity.class.getName(), next.getComponent().getClassName());
        try {
            Robolectric.buildActivity(DramaSearchActivity.class, next).setup();
            fail("initView should reach the empty colour");
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException expected) {
            assertTrue(Arrays.toString(expected.getStackTrace()).contains("DramaSearchActivity.initView"));
        }
    }

    @Test
    public void searchRecordsKeepTheNewestTenWhenOneIsAddedBeforeTheStoredOnesAreShown() {
        SearchFlowLayout records = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            stored.add("key" + i);
        }
        records.setTagList(stored); // the stored records, as loadSearchRecords hands them in
        assertTrue(records.addTag("rain"));
        assertEquals(10, records.getTagList().size());
        assertEquals("rain", records.getTagList().get(0));
        assertEquals("key8", records.getTagList().get(9));
    }
}
