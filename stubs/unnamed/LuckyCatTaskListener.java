// Stand-in for the LuckyCat SDK task listener (referenced as LuckyCatTaskListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatTaskListener {
}
