package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关项
 */
public class DebugModelItemSwitchFac {
    /**
     * Wraps the setting in DebugModelItemSwitch, so the item's class marks it as a switch item.
     */
    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        public DebugModelItemSwitch(ISettingSwitch setting) {
            super(setting);
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }
    }
}
