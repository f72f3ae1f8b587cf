// Stand-in for the LuckyCat SDK string callback (referenced as LuckyCatStringCallback in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatStringCallback {
}
