/*
 * Converts a protobuf auto-strategy response into a tree of plain objects, where each strategy
 * holds tables and each table holds details and a platform list. parseFromProtoBuf walks the
 * response from the top down and hands each level to convertTables and then convertDetails, so
 * nested lists are built before their parent is added. formatIds then sums up the resulting
 * strategies as a count followed by their ids. Lombok's @Data generates the accessors, equals,
 * hashCode and toString for the outer class and the nested classes.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AutoStrategyConfig {
    /**
     * Stays null unless parseFromProtoBuf received a non-null strategy list; formatIds treats null
     * as zero strategies.
     */
    private ArrayList<AutoStrategy> autoStrategies;

    public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse strategyResponse) {
        AutoStrategyConfig result = new AutoStrategyConfig();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategyList = strategyResponse.getAutoStrategiesList();
        if (null != autoStrategyList) {
            ArrayList<AutoStrategy> autoStrategies = new ArrayList<>();
            // The list is attached before it is filled, so the result holds every strategy
            // appended in the loop below.
            result.setAutoStrategies(autoStrategies);
            for (AdAutoStrategyProto.AdAutoStrategy autoStrategyItem : autoStrategyList) {
                AutoStrategy autoStrategy = new AutoStrategy();
                autoStrategy.setAutoStrategyId(autoStrategyItem.getAutoStrategyId());
                // A strategy with no tables gets a null table list, not an empty one.
                autoStrategy.setAdAutoStrategyTables(convertTables(autoStrategyItem.getAdAutoStrategyTablesList()));
                autoStrategies.add(autoStrategy);
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty, so anyone reading tables
     * must check for null.
     */
    private static ArrayList<AutoStrategyTable> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> autoStrategyTableList) {
        ArrayList<AutoStrategyTable> autoStrategyTables = null;
        if (null != autoStrategyTableList && autoStrategyTableList.size() > 0) {
            autoStrategyTables = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable autoStrategyTableItem : autoStrategyTableList) {
                AutoStrategyTable autoStrategyTable = new AutoStrategyTable();
                // The bid bounds go through explicit int casts, while abscissa is set without a
                // cast.
                autoStrategyTable.setAbscissa(autoStrategyTableItem.getAbscissa());
                autoStrategyTable.setBidPriceHigh((int) autoStrategyTableItem.getBidPriceHigh());
                autoStrategyTable.setBidPriceLow((int) autoStrategyTableItem.getBidPriceLow());
                autoStrategyTable.setAutoStrategyDetails(convertDetails(autoStrategyTableItem.getAutoStrategyDetailsList()));
                autoStrategyTable.setAdPlatforms(autoStrategyTableItem.getAdPlatformsList());
                autoStrategyTables.add(autoStrategyTable);
            }
        }
        return autoStrategyTables;
    }

    /**
     * Uses the same null-on-empty rule as convertTables, applied to the innermost level.
     */
    private static ArrayList<AutoStrategyDetail> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> autoStrategyDetailList) {
        ArrayList<AutoStrategyDetail> autoStrategyDetails = null;
        if (null != autoStrategyDetailList && autoStrategyDetailList.size() > 0) {
            autoStrategyDetails = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail autoStrategyDetailItem : autoStrategyDetailList) {
                AutoStrategyDetail autoStrategyDetail = new AutoStrategyDetail();
                autoStrategyDetail.setEcpmGapHigh((int) autoStrategyDetailItem.getEcpmGapHigh());
                autoStrategyDetail.setEcpmGapLow((int) autoStrategyDetailItem.getEcpmGapLow());
                autoStrategyDetail.setOrdinate(autoStrategyDetailItem.getOrdinate());
                autoStrategyDetail.setProbability(autoStrategyDetailItem.getProbability());
                autoStrategyDetails.add(autoStrategyDetail);
            }
        }
        return autoStrategyDetails;
    }

    /**
     * Builds a summary from decoded framing pieces: a leading piece, the strategy count, another
     * piece, and, only when the count is positive, an opening piece, each id followed by a
     * separator piece, and a closing piece. For ids a and b the middle reads a, separator, b,
     * separator, so a separator also follows the last id.
     */
    public String formatIds() {
        StringBuffer sbuffer = new StringBuffer();
        // A null list counts as 0, so the id block is skipped entirely.
        int autoStrategiesssize = autoStrategies == null ? 0 : autoStrategies.size();
        sbuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sbuffer.append(autoStrategiesssize);
        sbuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (autoStrategiesssize > 0) {
            sbuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AutoStrategy id: autoStrategies) {
                // The private field is read directly, which Java allows because AutoStrategy is
                // nested in this class.
                sbuffer.append(id.autoStrategyId);
                sbuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sbuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sbuffer.toString();
    }

    @Data
    public static final class AutoStrategy {
        private ArrayList<AutoStrategyTable> adAutoStrategyTables;
        private String autoStrategyId;
    }

    @Data
    public static final class AutoStrategyTable {
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        private ArrayList<AutoStrategyDetail> autoStrategyDetails;
        private List<String> adPlatforms;
    }

    @Data
    public static class AutoStrategyDetail{
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private double probability;
        private int ordinate;
    }
}
