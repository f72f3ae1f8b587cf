package com.syvetor.drama.debug;

import com.syvetor.basis.utils.KeyValueStore;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The debug model's switch is stored and read back by the next model (and by EcpmAdLoader through getSwitchValue). */
@RunWith(RobolectricTestRunner.class)
public class DramaDebugTest {

    /** The store is a singleton holding this app's preferences; later tests get their own (EcpmAdLoader reads the switch). */
    @After
    public void dropStore() throws Exception {
        Field instance = KeyValueStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void switchValueIsKept() {
        DebugModel model = DramaDebug.createDebugModel();
        ISettingSwitch item = (ISettingSwitch) model.items.get(0).setting;
        assertFalse(item.defaultValue());

        item.onChangeValue(RuntimeEnvironment.getApplication(), true);

        assertTrue(DramaDebug.getSwitchValue());
        assertTrue(((ISettingSwitch) DramaDebug.createDebugModel().items.get(0).setting).defaultValue());
    }
}
