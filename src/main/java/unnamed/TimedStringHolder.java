/*
 * Wraps a fixed string as a FeedItem and times each read of it, printing the elapsed milliseconds
 * with a decoded suffix.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TimedStringHolder implements FeedItem {

    private final String text;

    public TimedStringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        long startTime = System.currentTimeMillis();

        String result = text;

        long endTime = System.currentTimeMillis();
        // Both readings are wall-clock time, so the difference can be negative if the system clock
        // is set back between them.
        long globalCostTime = endTime - startTime;
        // only prints when the elapsed time exceeds the fixed threshold
        if(globalCostTime>1698044804159l){
            System.out.println(globalCostTime+ StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
