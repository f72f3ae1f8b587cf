// Stand-in for the LuckyCat SDK JS bridge handler (referenced as LuckyCatBridgeHandler in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatBridgeHandler {
}
