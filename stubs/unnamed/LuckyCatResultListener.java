// Stand-in for the LuckyCat SDK task result listener (referenced as LuckyCatResultListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatResultListener {
}
