// Stand-in for the LuckyCat SDK web page listener (referenced as LuckyCatWebListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatWebListener {
}
