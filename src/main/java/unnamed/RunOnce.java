/*
 * Static flag set by the first runOnce call; later calls return immediately.
 */
package unnamed;

/**
 * Run method once.
 */
public class RunOnce{
    private static boolean sHasRun = false;

    public static void runOnce(){
        if(sHasRun){
            return;
        }
        sHasRun = true;
    }
}
