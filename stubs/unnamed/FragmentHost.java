// Stand-in for the LuckyCat SDK fragment host (referenced as FragmentHost in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public class FragmentHost {
}
