package unnamed;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.UserService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimedTaskSchedulerTest {

    /**
     * Polls at most 50 times, 100 ms apart, so it waits about 5 seconds for the stored count to
     * move off before. It returns the count it last read whether or not that count changed.
     */
    private static int waitForCount(MMKV store, int before) throws InterruptedException {
        for (int i = 0; i < 50 && store.decodeInt("", 0) == before; i++) {
            Thread.sleep(100);
        }
        return store.decodeInt("", 0);
    }

    @Test
    public void timerTickCountsNewlyAttributedUser() throws Exception {
        // DramaApplication registered the user service and scheduled the timer; the user logs in, then a tick runs
        UserService users = (UserService) ServiceLocator.getInstance().getService(IUserService.class);
        users.setWxUserInfo(new WxUserLoginResult());
        // The count is read before the tick, so the assertion sees only what this tick adds.
        int before = MMKV.mmkvWithID("").decodeInt("", 0);
        TimedTaskScheduler.runTask();
        assertTrue(waitForCount(MMKV.mmkvWithID(""), before) > before);
    }

    @Test
    public void tickWithoutLoginCountsNothing() throws Exception {
        int before = MMKV.mmkvWithID("").decodeInt("", 0);
        TimedTaskScheduler.runTask();
        // There is no polling here: any change gets 500 ms to show up before the count is
        // compared.
        Thread.sleep(500);
        assertEquals(before, MMKV.mmkvWithID("").decodeInt("", 0));
    }
}
