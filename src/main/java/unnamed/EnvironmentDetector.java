/*
 * Classifies the running build by its distribution channel, by the configured vendor text and by
 * the device maker, using strings that are decoded once at class load. Each channel check reads
 * the current channel from ChannelStore and compares it against a fixed set of decoded values.
 * isFlaggedEnvironment combines the known-channel list with all five blocked-channel sets.
 * isSuspiciousDevice needs the vendor match, the AppConfig flag, the fifth channel set and the
 * manufacturer check to all hold. The remaining methods turn GiftConstants.configTextAF into a
 * channel or brand string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentDetector {
    /**
     * These three channel names are decoded during static initialisation, so each later comparison
     * reuses the same instances instead of decoding again.
     */
    public static final String mainChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String altChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String otherChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled only by the static block below and never changed afterwards, so isFlaggedEnvironment
     * sees twelve fixed entries from the first time the class is used.
     */
    private static final List<String> knownChannels = new ArrayList<>();

    static {
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBlockedChannelOne(Context context) {
        // The returned channel is dereferenced directly, so ChannelStore.getChannel must not
        // return null here or this method throws.
        String channel = ChannelStore.getChannel(context);
        // The eight comparisons are joined with ||, so checking stops at the first match and the
        // remaining constants are not decoded.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The log line is a decoded tag and prefix followed by the channel that matched, and
            // it is written only on the true path.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isOtherChannel(Context context) {
        // The constant is the receiver of equals, so a null channel simply gives false here,
        // unlike isMainChannel.
        return otherChannel.equals(ChannelStore.getChannel(context));
    }

    public static boolean isMainChannel(Context context) {
        // The channel is the receiver of equals here, so a null channel throws rather than
        // returning false.
        return ChannelStore.getChannel(context).equals(mainChannel);
    }

    public static boolean isBlockedChannelTwo(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isBlockedChannelThree(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static String getManufacturerChannel(Context context) {
        // Reads the shared config text once, and each branch below compares a decoded literal
        // against it.
        String configTextAF = GiftConstants.configTextAF;
        // The literal is the receiver of equals, so a null config text matches no branch and falls
        // through to the default. The first matching branch wins, so the order of the branches
        // matters if two literals are equal.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Fallback returned when none of the seven comparisons matched.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isFlaggedEnvironment(Context context) {
        // ArrayList.contains accepts a null channel and returns false. The blocked-channel checks
        // that follow, however, dereference the channel and would throw.
        if (knownChannels.contains(ChannelStore.getChannel(context))) {
            return true;
        }
        // The checks run in the order two, five, four, one, three and return on the first hit. A
        // channel found early therefore skips the later checks and their log lines.
        if (isBlockedChannelTwo(context)) {
            return true;
        }
        if (isBlockedChannelFive(context)) {
            return true;
        }
        if (isBlockedChannelFour(context)) {
            return true;
        }
        if (isBlockedChannelOne(context)) {
            return true;
        }
        if (isBlockedChannelThree(context)) {
            return true;
        }
        return false;
    }

    public static boolean isBlockedChannelFour(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isAltChannel(Context context) {
        return altChannel.equals(ChannelStore.getChannel(context));
    }

    public static boolean isSuspiciousDevice(Context context) {
        // The flag is read once, while the other three checks are re-run for the log message and
        // again for the result.
        boolean enabled = AppConfig.getInstance().isEnabled();
        // Building this message calls every check unconditionally, so isBlockedChannelFive logs
        // here on a match, before the return statement runs.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorMatch() + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBlockedChannelFive(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch());
        // Short-circuit order matters. For example, with a vendor match, the flag enabled and a
        // channel in set five, isBlockedChannelFive logs a second time before isManufacturerMatch
        // is evaluated. If the vendor does not match, none of the later checks run on this line.
        return isVendorMatch() && enabled && isBlockedChannelFive(context) && isManufacturerMatch();
    }

    public static boolean isBlockedChannelFive(Context context) {
        // Same pattern as the other blocked-channel checks, with its own eight decoded values. It
        // is shared by isFlaggedEnvironment and isSuspiciousDevice.
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static String getSystemBrand() {
        // Uses the same config text as getManufacturerChannel, with its own seven-way mapping and
        // default. It takes no Context because it only reads static state.
        String configTextAF = GiftConstants.configTextAF;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isManufacturerMatch() {
        // Build.MANUFACTURER is the argument rather than the receiver, so a null value yields
        // false instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    public static List<String> getChannelList() {
        // A new list is built on each call, so callers may modify it without affecting later
        // calls.
        List<String> list = new ArrayList<>();
        // Uses AppContext rather than a caller-supplied Context. The result is always two entries,
        // with the manufacturer-derived channel first and mainChannel second.
        list.add(getManufacturerChannel(AppContext.getContext()));
        list.add(mainChannel);
        return list;
    }

    public static boolean isVendorMatch() {
        String configTextAF = GiftConstants.configTextAF;
        // Four decoded literals are tried in order, and the method returns true on the first that
        // equals the config text. A null config text gives false, because the literal is always
        // the receiver of equals.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configTextAF)) {
            return true;
        }
        return false;
    }
}
