/*
 * Gathers into one holder of static constants the build channel, a set of texts produced by
 * StringDecoder.decode from pairs of byte arrays, and a long run of int, long and String settings
 * copied from the ad model that SharedAdHolder exposes. Every value is fixed once, when the class
 * is initialized, so callers read plain fields and never query the model themselves. Fields are
 * assigned in the order they are written, and the first read of any field that is not a
 * compile-time constant runs that whole sequence. The nested Defaults class takes its own separate
 * snapshot from the same model.
 */
package unnamed;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance adds nothing,
 * since every member is static.
 */
public class GiftConstants {

    /**
     * If BuildConfig.CHANNEL is a compile-time constant, this field is one too: other classes get
     * its value inlined, and reading it does not start initialization of this class.
     */
    public static final String CHANNEL = BuildConfig.CHANNEL;
    /**
     * Each decoded text is computed once, during class initialization, from its two arrays; if
     * decode throws, initialization of the whole class fails with ExceptionInInitializerError, and
     * every later access to the class fails with NoClassDefFoundError.
     */
    public static final String giftTextA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String giftTextB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String giftTextC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String giftTextD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String giftTextE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String giftTextF = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String giftTextG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String giftTextH = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String giftTextI = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * From here on each field calls getInstance and getAdModel again rather than reusing one model
     * reference, so the holder must already hold a ready model the first time any of these fields
     * is read. If getAdModel returns null, the first call throws NullPointerException and the
     * class fails to initialize, as described for the decoded texts.
     */
    public static final int configIntA = SharedAdHolder.getInstance().getAdModel().getConfigIntA();

    public static final String configTextA = SharedAdHolder.getInstance().getAdModel().getConfigTextA();

    public static final String configTextB = SharedAdHolder.getInstance().getAdModel().getConfigTextB();

    public static final String configTextC = SharedAdHolder.getInstance().getAdModel().getConfigTextC();

    public static final String configTextD = SharedAdHolder.getInstance().getAdModel().getConfigTextD();

    public static final String configTextE = SharedAdHolder.getInstance().getAdModel().getConfigTextE();

    public static final String configTextF = SharedAdHolder.getInstance().getAdModel().getConfigTextF();

    public static final String configTextG = SharedAdHolder.getInstance().getAdModel().getConfigTextG();

    public static final String configTextH = SharedAdHolder.getInstance().getAdModel().getConfigTextH();

    public static final String configTextI = SharedAdHolder.getInstance().getAdModel().getConfigTextI();

    public static final String configTextJ = SharedAdHolder.getInstance().getAdModel().getConfigTextJ();

    public static final String configTextK = SharedAdHolder.getInstance().getAdModel().getConfigTextK();

    public static final String configTextL = SharedAdHolder.getInstance().getAdModel().getConfigTextL();

    public static final String configTextM = SharedAdHolder.getInstance().getAdModel().getConfigTextM();

    public static final String configTextO = SharedAdHolder.getInstance().getAdModel().getConfigTextO();

    public static final String configTextP = SharedAdHolder.getInstance().getAdModel().getConfigTextP();

    public static final String configTextQ = SharedAdHolder.getInstance().getAdModel().getConfigTextQ();

    public static final String configTextBE = SharedAdHolder.getInstance().getAdModel().getConfigTextBE();

    public static final String configTextR = SharedAdHolder.getInstance().getAdModel().getConfigTextR();

    public static final String configTextS = SharedAdHolder.getInstance().getAdModel().getConfigTextS();

    public static final String configTextT = SharedAdHolder.getInstance().getAdModel().getConfigTextT();

    public static final String configTextU = SharedAdHolder.getInstance().getAdModel().getConfigTextU();

    public static final String configTextV = SharedAdHolder.getInstance().getAdModel().getConfigTextV();

    public static final String configTextW = SharedAdHolder.getInstance().getAdModel().getConfigTextW();

    public static final String configTextX = SharedAdHolder.getInstance().getAdModel().getConfigTextX();

    public static final String configTextY = SharedAdHolder.getInstance().getAdModel().getConfigTextY();

    /**
     * Whatever the model holds later, this long and every other setting here keeps the value read
     * at initialization; changes made afterwards inside the model are never seen through these
     * fields.
     */
    public static final long configLongA = SharedAdHolder.getInstance().getAdModel().getConfigLongA();

    public static final String configTextZ = SharedAdHolder.getInstance().getAdModel().getConfigTextZ();

    public static final String configTextAA = SharedAdHolder.getInstance().getAdModel().getConfigTextAA();

    public static final String configTextAB = SharedAdHolder.getInstance().getAdModel().getConfigTextAB();

    public static final String configTextAC = SharedAdHolder.getInstance().getAdModel().getConfigTextAC();

    public static final String configTextAD = SharedAdHolder.getInstance().getAdModel().getConfigTextAD();

    public static final String configTextAE = SharedAdHolder.getInstance().getAdModel().getConfigTextAE();

    public static final String configTextAF = SharedAdHolder.getInstance().getAdModel().getConfigTextAF();

    /**
     * Unlike CHANNEL, the int settings are not constant expressions, so their values are not
     * inlined elsewhere and each first read still forces this class to initialize.
     */
    public static final int configIntB = SharedAdHolder.getInstance().getAdModel().getConfigIntB();

    public static final String configTextAG = SharedAdHolder.getInstance().getAdModel().getConfigTextAG();

    public static final String configTextAH = SharedAdHolder.getInstance().getAdModel().getConfigTextAH();

    public static final String configTextAI = SharedAdHolder.getInstance().getAdModel().getConfigTextAI();

    public static final String configTextAJ = SharedAdHolder.getInstance().getAdModel().getConfigTextAJ();

    public static final String configTextAK = SharedAdHolder.getInstance().getAdModel().getConfigTextAK();

    public static final String configTextAL = SharedAdHolder.getInstance().getAdModel().getConfigTextAL();

    public static final String configTextAM = SharedAdHolder.getInstance().getAdModel().getConfigTextAM();

    public static final String configTextAN = SharedAdHolder.getInstance().getAdModel().getConfigTextAN();

    public static final String configTextAO = SharedAdHolder.getInstance().getAdModel().getConfigTextAO();

    public static final String configTextAP = SharedAdHolder.getInstance().getAdModel().getConfigTextAP();

    public static final String configTextAQ = SharedAdHolder.getInstance().getAdModel().getConfigTextAQ();

    public static final String configTextAR = SharedAdHolder.getInstance().getAdModel().getConfigTextAR();

    public static final String configTextAS = SharedAdHolder.getInstance().getAdModel().getConfigTextAS();

    public static final String configTextAT = SharedAdHolder.getInstance().getAdModel().getConfigTextAT();

    public static final String configTextAU = SharedAdHolder.getInstance().getAdModel().getConfigTextAU();

    public static final String configTextAV = SharedAdHolder.getInstance().getAdModel().getConfigTextAV();

    public static final String configTextAW = SharedAdHolder.getInstance().getAdModel().getConfigTextAW();

    public static final String configTextAX = SharedAdHolder.getInstance().getAdModel().getConfigTextAX();

    public static final String configTextAY = SharedAdHolder.getInstance().getAdModel().getConfigTextAY();

    public static final String configTextAZ = SharedAdHolder.getInstance().getAdModel().getConfigTextAZ();

    public static final String configTextBA = SharedAdHolder.getInstance().getAdModel().getConfigTextBA();

    public static final String configTextBB = SharedAdHolder.getInstance().getAdModel().getConfigTextBB();

    public static final String configTextBC = SharedAdHolder.getInstance().getAdModel().getConfigTextBC();

    public static final int configIntC = SharedAdHolder.getInstance().getAdModel().getConfigIntC();

    public static final String configTextBD = SharedAdHolder.getInstance().getAdModel().getConfigTextBD();

    /**
     * A static nested class is initialized on its own: reading GiftConstants fields does not fill
     * these, and reading a Defaults field does not start GiftConstants initialization. Its
     * snapshot of the model is therefore taken at the first access to Defaults, which may come
     * earlier or later than the outer snapshot.
     */
    public static class Defaults {

        /**
         * Read once when Defaults initializes; if this call throws, only Defaults becomes
         * unusable, while the outer class's fields are unaffected.
         */
        public static final String defaultText = SharedAdHolder.getInstance().getAdModel().getDefaultText();

        /**
         * An int copied by value from the model at Defaults initialization, so later changes to
         * the model's count do not reach it.
         */
        public static final int defaultCount = SharedAdHolder.getInstance().getAdModel().getDefaultCount();
    }
}
