// Stand-in for the LuckyCat SDK login listener (referenced as LuckyCatLoginListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatLoginListener {
}
