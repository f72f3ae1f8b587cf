package com.syvetor.syhsdk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.syhsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy settings: both switches are stored and shown again when the page is opened anew. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Resolves the route as ARouter would. completion fills in the destination, and the assert
     * fails early if the path leads to another class.
     */
    private PrivacySettingActivity open() {
        Postcard postcard = ARouter.getInstance().build("/syhsdk/PrivacySettingActivity");
        LogisticsCenter.completion(postcard);
        assertSame(PrivacySettingActivity.class, postcard.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the switch image was created from, which is what tells on from off.
     */
    private static int shown(PrivacySettingActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        PrivacySettingActivity first = open();
        // The defaults are notification off and news on.
        assertEquals(R.mipmap.ssdk_setting_switch_off, shown(first, R.id.setting_open_notification));
        assertEquals(R.mipmap.ssdk_setting_switch_on, shown(first, R.id.setting_open_news));

        // Each click flips one switch. The change asks for a restart in a dialog, and confirming
        // it finishes the page.
        first.findViewById(R.id.setting_open_notification).performClick();
        first.findViewById(R.id.setting_open_news).performClick();
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.confirm_btn_a).performClick();
        assertTrue(first.isFinishing());

        // A new instance must read the stored values, so the flipped states show they were
        // persisted and not just held by the first page's views.
        PrivacySettingActivity again = open();
        assertEquals(R.mipmap.ssdk_setting_switch_on, shown(again, R.id.setting_open_notification));
        assertEquals(R.mipmap.ssdk_setting_switch_off, shown(again, R.id.setting_open_news));
    }
}
