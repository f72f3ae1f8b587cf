// Stand-in for the LuckyCat SDK init listener (referenced as LuckyCatInitListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatInitListener {
}
