/*
 * Implements every AdEventListener callback with the same body: read the clock twice in a row,
 * take the difference, and print it with a decoded suffix when it is above a fixed limit. No
 * callback reads its arguments, keeps state or calls other code apart from that print. The class
 * is package-private, so only code in this package can create it. To change how an event is
 * handled, edit that method's body; the timing lines do not depend on the event.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

class TimingLogListener implements AdEventListener {
    @Override
    public void onAdShow(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        // Nothing runs between the two reads, so the difference covers only a single clock call.
        long elapsedTime = System.currentTimeMillis() - startTime;
        // When the difference passes the limit, println writes the number and then the decoded
        // text to standard output.
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoad(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(int code, String message, Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClick(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdSkip(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdComplete(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdReward(Map<String, Object> rewardVerifyConfig) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClose(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequest(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFill(Map<String, Object> extInfo) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044810025L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
