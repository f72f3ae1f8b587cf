/*
 * Contract to start a login given a source tag, Context and LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface LoginLauncher {

    void login(String from, Context context, LoginCallback loginCallback);
}
