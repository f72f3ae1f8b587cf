package unnamed;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.HashUtils;

import java.util.UUID;

public final class UniqueIdGenerator {
    public static String generateId() {
        AppContext.ensureInitialized();
        return HashUtils.hash(ComponentManager.Companion.getInstance().getProvider().getIdentifier() +
                UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
      }
}
