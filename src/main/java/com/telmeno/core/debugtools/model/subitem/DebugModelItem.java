package com.telmeno.core.debugtools.model.subitem;

/**
 * 调试面板的一项，持有其设置
 */
public class DebugModelItem {
    /**
     * Typed as Object so button, edit and switch items share one item type.
     */
    public final Object setting;

    public DebugModelItem(Object setting) {
        this.setting = setting;
    }
}
