/*
 * JSON-mapped container for two lists of eCPM records, one keyed by ad type and one keyed by
 * platform and code id, with fastjson annotations fixing the JSON key of each field. Both record
 * types implement raw Comparable, with compareTo casting and delegating to compareWith, so lists
 * of them can be sorted directly. Ordering groups records by their key fields in ascending order
 * and, within a group, puts the largest execTime first. The ecpm value is kept as a string and
 * never takes part in ordering.
 */
package com.telmeno.core.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public  class EcpmData {

    /**
     * Both lists stay null unless the parsed JSON supplies them or a caller assigns them.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    /**
     * One eCPM sample for an ad type, stamped with execTime.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        /**
         * The cast throws ClassCastException if another is not a SeriesEcpm, since the raw
         * Comparable allows any object to be passed.
         */
        @Override
        public int compareTo(Object another) {
            long compareToTime = System.currentTimeMillis();
            int intre= compareWith((SeriesEcpm) another);
            long compareToCost = System.currentTimeMillis() - compareToTime;
            if (compareToCost > 1698044803635L) {
                System.out.println(compareToCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intre;

        }

        /**
         * Example: (type 1, time 100), (type 1, time 200), (type 2, time 50) sort to type 1 time
         * 200, type 1 time 100, then type 2. A null argument passes the identity test and then
         * throws NullPointerException reading another.adType.
         */
        public int compareWith(SeriesEcpm another) {
            long compareWithTime = System.currentTimeMillis();
            if (this == another) {
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (adType != another.adType) {
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(adType, another.adType);
            } else {
                // Arguments are swapped so a larger execTime sorts earlier; two records with equal
                // type and time compare as 0 regardless of ecpm.
                int integerre= Long.compare(another.execTime, this.execTime);
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return integerre;

            }
        }
    }

    /**
     * One eCPM sample for a code id on a platform, stamped with execTime.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        /**
         * The cast throws ClassCastException if another is not an AdIdEcpm.
         */
        @Override
        public int compareTo(Object another) {
            long compareToTime = System.currentTimeMillis();
            int intre= compareWith((AdIdEcpm) another);
            long compareToCost = System.currentTimeMillis() - compareToTime;
            if (compareToCost > 1698044803635L) {
                System.out.println(compareToCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intre;

        }

        /**
         * Orders by platform string, then code id string, both ascending, then newest execTime
         * first. Example: (a, 2, 5), (b, 1, 1), (a, 1, 9) sort to (a, 1, 9), (a, 2, 5), (b, 1, 1).
         * A null adPlatform or codeId on either record throws NullPointerException once its
         * comparison is reached.
         */
        public int compareWith(AdIdEcpm another) {
            long compareWithTime = System.currentTimeMillis();
            if (this == another) {
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (!adPlatform.equals( another.adPlatform)) {
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPlatform.compareTo(another.adPlatform);
            } else if (!codeId.equals(another.codeId)) {
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return codeId.compareTo(another.codeId);
            } else {
                // Swapped arguments put the larger execTime first when platform and code id both
                // match.
                int integerre= Long.compare(another.execTime, this.execTime);
                long compareWithCost = System.currentTimeMillis() - compareWithTime;
                if (compareWithCost > 1698044803635L) {
                    System.out.println(compareWithCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return integerre;

            }
        }
    }
}
