package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface Constants {
    public interface Keys {
        public static final String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
