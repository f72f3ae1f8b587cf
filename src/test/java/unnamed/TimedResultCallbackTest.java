package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimedResultCallbackTest {

    @Test
    public void timeoutDeliversPresetResultAndEarlyResultCancelsIt() {
        List<String> results = new ArrayList<>();
        int[] finished = {0};
        TimedResultCallback<String> late = new TimedResultCallback<>(results::add, 1000, "timeout");
        late.setFinishCallback(() -> finished[0]++);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("timeout"), results);
        assertEquals(1, finished[0]);

        results.clear();
        TimedResultCallback<String> early = new TimedResultCallback<>(results::add, 1000, "timeout");
        early.onResult("answer");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("answer"), results);
    }
}
