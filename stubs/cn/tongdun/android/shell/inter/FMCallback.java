// Stand-in for the Tongdun device-fingerprint SDK's FMCallback: told the device token.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
