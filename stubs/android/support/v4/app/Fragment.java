// Stand-in for the support library's Fragment, which arouter-api 1.5.2 names when it answers a fragment route (the
// app's fragments are AndroidX ones, so they are answered without the route's arguments).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
