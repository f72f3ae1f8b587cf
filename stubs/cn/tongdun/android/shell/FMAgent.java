// Stand-in for the Tongdun SDK's FMAgent: init keeps the options and collects nothing; the device token is a plain
// empty value.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static TDOption option;

    private FMAgent() {
    }

    public static void init(Context context, TDOption tdOption) {
        option = tdOption;
    }

    public static String onEvent(Context context) {
        return "";
    }

    public static final class Builder {
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private FMCallback callback;

        public Builder production(boolean value) {
            production = value;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }

        public Builder callback(FMCallback value) {
            callback = value;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }
}
