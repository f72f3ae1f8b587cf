package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * 按钮项
 */
public class DebugModelItemButtonFac {
    /**
     * Button items stay plain DebugModelItem; only edit and switch items get their own subclass.
     */
    public DebugModelItem createItem(MISettingButton setting) {
        return new DebugModelItem(setting);
    }

    public abstract static class MISettingButton {
        public final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }
}
