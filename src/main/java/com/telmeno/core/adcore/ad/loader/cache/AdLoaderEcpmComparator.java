/*
 * Ranks ad loaders by the eCPM that getEcpmByProperty reports, so sorted collections or priority
 * queues of these wrappers yield the highest-paying loader first. compareTo casts its argument and
 * delegates to compareEcpm, which checks for the same loader instance, then compares eCPM, then
 * breaks ties by identity hash code. toString reports the wrapped loader's priority, weight,
 * position id, source type and eCPM.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

// Wraps an AdLoader so that loaders sort by descending eCPM.
public class AdLoaderEcpmComparator implements  Comparable{
    /**
     * Compared by reference in compareEcpm, so two wrappers around one loader compare as equal.
     */
    public final AdLoader loader;
    public AdLoaderEcpmComparator(AdLoader loader){
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        // An argument of another type throws ClassCastException here, and a null argument fails
        // once compareEcpm reads its loader.
        int result = compareEcpm((AdLoaderEcpmComparator) o);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803779L) { System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0])); }
        return result;
    }

    // Higher eCPM comes first; equal eCPM of different loaders never compares as 0.
    public  int compareEcpm(AdLoaderEcpmComparator o2){
        long startTime = System.currentTimeMillis();
        AdLoader self = loader;
        AdLoader other = o2.loader;

        // Returning 0 for the same instance keeps the comparison reflexive, which the
        // identity-hash tie-break below also gives but only after two eCPM lookups.
        if (self == other) {
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed >1698044803779L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],
                        new byte[0]));
            }
            return 0;
        }


        // Ordering uses getEcpmByProperty, while toString prints getEcpm.
        double ecpm = self.getEcpmByProperty();
        double otherEcpm = other.getEcpmByProperty();


        // For example, 2.5 against 1.0 returns -1, so the 2.5 loader sorts ahead; if either value
        // is NaN both tests fail and the tie-break decides.
        if (ecpm > otherEcpm) {
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed >1698044803779L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],
                        new byte[0]));
            }
            return -1;
        } else if (ecpm < otherEcpm) {
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed >1698044803779L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],
                        new byte[0]));
            }
            return 1;
        } else {
            long elapsed = System.currentTimeMillis()-startTime;
            if (elapsed >1698044803779L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],
                        new byte[0]));
            }
            // The order between equal-eCPM loaders is arbitrary but stays the same for each pair
            // while those objects exist.
            return Integer.compare(System.identityHashCode(self), System.identityHashCode(other));
        }
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();

        // Decoded text segments are interleaved with the loader's fields, and the text ends with a
        // closing brace.
        String text = StringDecoder.decode(new byte[0],
                new byte[0])
                + loader.getPriorityS() +
                StringDecoder.decode(new byte[0],
                        new byte[0])
                + loader.getWeightL()  +
                StringDecoder.decode(new byte[0],
                        new byte[0])
                + loader.getPositionId() +
                StringDecoder.decode(new byte[0],
                        new byte[0]) +
                loader.getSource().getSourceType()
                + StringDecoder.decode(new byte[0],
                        new byte[0]) +
                loader.getEcpm() + "}";

        long elapsed = System.currentTimeMillis() -  startTime;
        if(elapsed>1698044803779L){
            System.out.println( elapsed  + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return text;
    }
}
