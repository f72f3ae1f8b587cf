// Stand-in for the LuckyCat SDK push listener (referenced as LuckyCatPushListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatPushListener {
}
