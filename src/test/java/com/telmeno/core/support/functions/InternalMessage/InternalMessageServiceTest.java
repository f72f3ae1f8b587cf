package com.telmeno.core.support.functions.InternalMessage;

import android.os.Looper;

import com.telmeno.core.base.services.IInternalMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The in-app message service registered at app start asks the server whether new messages wait. */
@RunWith(RobolectricTestRunner.class)
public class InternalMessageServiceTest {

    /**
     * Waits up to 100 rounds of 50 ms (about five seconds). null means the callback never
     * answered.
     */
    private static Boolean ask(IInternalMessageService service) throws InterruptedException {
        // The answer may arrive on another thread, and AtomicReference makes it visible to the
        // test thread.
        AtomicReference<Boolean> result = new AtomicReference<>();
        service.hasNewMessage(result::set);
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /**
     * The request carries its common header under a hidden (here empty) header name, which the server refuses,
     * so the answer is the error path's: no new messages. The same holds when the server cannot be reached.
     */
    @Test
    public void failedRequestMeansNoNewMessages() throws Exception {
        // The service is the one registered at app start, not one built here.
        IInternalMessageService service = ServiceLocator.getInstance().getService(IInternalMessageService.class);
        // Boolean.FALSE and not null: the callback must answer, not time out.
        assertEquals(Boolean.FALSE, ask(service));
    }
}
