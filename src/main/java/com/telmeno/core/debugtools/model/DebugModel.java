package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的一组设置项
 */
public class DebugModel {
    public final String title;
    public final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title) {
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        // context is unused.
        return new DebugModel(title);
    }

    /**
     * Returns this for chaining. Items keep insertion order, and duplicates are allowed.
     */
    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }
}
