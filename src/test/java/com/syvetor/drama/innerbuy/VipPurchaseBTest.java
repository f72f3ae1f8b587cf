package com.syvetor.drama.innerbuy;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** The VIP purchase's B variant: the page registered at /Drama/DramaInnerBuyFragmentB. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseBTest {

    @Test
    public void pageSetUpStopsAtTheCustomerServiceDialogsHiddenRoute() {
        DramaInnerBuyFragmentB page = (DramaInnerBuyFragmentB) ARouter.getInstance()
                .build("/Drama/DramaInnerBuyFragmentB").withString("activity_page_entry", "mine").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the page's set-up ends at the customer-service dialog's hidden (empty) route in DramaCustomer1Dialog.showDialog
        HandlerException stop = assertThrows(HandlerException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow());
        assertEquals("ARouter::Parameter is invalid!", stop.getMessage());
    }
}
