/*
 * Passes the input through TextTransformer.transform and returns its result, timing the call with
 * System.currentTimeMillis before and after.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TimedTransformer {
    public static String process(String input) {
        long startTime = System.currentTimeMillis();

        String result = TextTransformer.transform(input);

        long endTime = System.currentTimeMillis();
        long globalCostTime = endTime - startTime;
        // only prints when the elapsed time exceeds the fixed threshold
        if(globalCostTime>1698044804189l){
            System.out.println(globalCostTime+ StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
