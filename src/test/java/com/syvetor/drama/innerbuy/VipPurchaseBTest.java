package com.syvetor.drama.innerbuy;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, B variant: the page registered at /Drama/DramaInnerBuyFragmentB; payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseBTest {

    @Test
    public void unpaidAnswerOpensNoVip() {
        DramaInnerBuyFragmentB page = (DramaInnerBuyFragmentB) ARouter.getInstance()
                .build("/Drama/DramaInnerBuyFragmentB").withString("activity_page_entry", "mine").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the page's set-up ends at the customer-service dialog's hidden (empty) route in DramaCustomer1Dialog.showDialog
        HandlerException stop = assertThrows(HandlerException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertEquals("ARouter::Parameter is invalid!", stop.getMessage());

        page.getPresenter().purchaseCommodity(activity, "vip_month", 1);
        shadowOf(Looper.getMainLooper()).idle();
        boolean paySuccessShown = ShadowDialog.getLatestDialog() instanceof DramaPaySuccessDialog;
        assertFalse(paySuccessShown);
    }
}
