package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * 文本编辑项
 */
public class DebugModelItemEditFac {
    /**
     * Returns the DebugModelItemEdit subclass, so the item's class marks it as an edit item.
     */
    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        public DebugModelItemEdit(ISettingEdit setting) {
            super(setting);
        }

        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            String defaultValue();

            /**
             * Unlike the switch callback, this one returns a boolean.
             */
            boolean onChangeValue(Context context, String text);

            String rightButtonShow();
        }
    }
}
