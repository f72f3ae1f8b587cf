package unnamed;

/**
 * 福利 SDK 的接入回调：应用版本由它提供
 */
public interface LuckyCatCallback {

    String getVersionName();

    String getBaseVersionName();

    int getVersionCode();
}
