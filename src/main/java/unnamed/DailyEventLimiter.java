/*
 * Tracks a per-day set of keys and uses it to decide whether check returns 5 or 0. configure must
 * run first with a non-empty list, since report and check do nothing while disabled. report adds a
 * key to the set when the rule code and class id match, and removes it otherwise. check looks up
 * its sdkVersion argument in that same set and, on a hit, rolls against percentage. Both paths
 * call clearOnNewDay first, so the set is emptied when the day of the month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyEventLimiter implements StatsReporter {

    /**
     * Chance out of 100 used by check; for example 30 passes when nextInt(100) gives 0 to 29.
     */
    private int percentage;
    /**
     * Keys that check accepts; its null or empty state also turns the limiter off.
     */
    private List<String> allowedKeys;
    /**
     * ruleId that report treats as "add to today's set"; any other id removes the key.
     */
    private final int ruleCode = 20001;
    /**
     * Compared with report's classId alongside ruleCode.
     */
    private final String expectedTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Day of the month from the last clearOnNewDay call; -1 until the first call.
     */
    private int lastDay = -1;
    /**
     * Keys recorded today by report; check reads the same set.
     */
    private Set<String> seenKeys = new HashSet<>();

    /**
     * Set only by configure; until then report and check return at once.
     */
    private boolean enabled = false;

    /**
     * Returns key unchanged, so report and check compare raw strings.
     */
    private String keyOf(String key) {
		long start=System.currentTimeMillis();
        long end=System.currentTimeMillis()-start;
        if(end>1698044803721L){
			System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}return key;
    }

    private void clearOnNewDay() {
		long start=System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        // The first call only records the day, so nothing is cleared at start-up.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            seenKeys.clear();
            lastDay = day;
        }
        long end=System.currentTimeMillis()-start;
        if(end>1698044803721L){
			System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}}

    @Override
    public void report(String reportKey, String key, String tag, int ruleId, String classId) {
		long start=System.currentTimeMillis();
        if (!enabled) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return;
        }
        // Reports whose tag differs from the decoded value are ignored before any state changes.
        if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag)) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return;
        }
        clearOnNewDay();
        if (ruleId == ruleCode && expectedTag.equals(classId)) {
            // add is true only for a key new today, so a duplicate report logs nothing.
            if (seenKeys.add(keyOf(key))) {
                EventDispatcher.getInstance().logEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + reportKey);
            }
        } else {
            // remove is true only if the key was present, so the else branch logs only when it
            // really drops a key.
            if (seenKeys.remove(keyOf(key))) {
                EventDispatcher.getInstance().logEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key + "   " + reportKey + ruleId + "  " + classId);
            }
        }
		long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}}

    public void configure(int percentage, List<String> allowedKeys) {
		long start=System.currentTimeMillis();
        this.percentage = percentage;
        this.allowedKeys = allowedKeys;
        // A null or empty list leaves the limiter disabled whatever percentage is given.
        enabled = allowedKeys != null && !allowedKeys.isEmpty();
        // Only for the log line; toString on null would throw, so a decoded fallback is used.
        String allowedKeysStr = allowedKeys != null ? allowedKeys.toString() : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        EventDispatcher.getInstance().logEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + percentage
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + allowedKeysStr
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}}

    @Override
    public void reportError(String msg, String channel, String eventName) {
		// Ignores its arguments; errors have no effect on the limiter's state.
		long start=System.currentTimeMillis();
        
		long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}}

    // Returns 5 when a key already seen today wins the percentage roll, otherwise 0.
    @Override
    public int check(String sdkVersion, String manufacturer, String key, boolean checkInstallTime, boolean isAppUpgradeUser) {
        long start=System.currentTimeMillis();if (!enabled) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 0;
        }
        if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer)) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 0;
        }
        // Either flag forces 0 before the allowed-key and day checks run.
        if (checkInstallTime || isAppUpgradeUser) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 0;
        }
        String eventName = key;
        // key must be one of the configured allowedKeys; a null or empty key returns 0.
        if (TextUtils.isEmpty(eventName) || allowedKeys == null || !allowedKeys.contains(eventName)) {
			long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 0;
        }
        clearOnNewDay();
        String channel = sdkVersion;
        // The lookup uses sdkVersion, not key, so it matches only values report stored through its
        // key argument.
        String dateCompositeKey = keyOf(channel);
        if (seenKeys.contains(dateCompositeKey)) {
            Random random = new Random();
            // With percentage 0 this never passes; with 100 or more it always does.
            if (random.nextInt(100) < percentage) {
                EventDispatcher.getInstance().logEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 5;
            }
            // A seen key that loses the roll is logged and falls through to return 0.
            EventDispatcher.getInstance().logEvent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        }
        long end=System.currentTimeMillis()-start;
            if(end>1698044803721L){
				System.out.println(end+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}return 0;
    }

}
