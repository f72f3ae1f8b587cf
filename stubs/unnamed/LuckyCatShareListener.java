// Stand-in for the LuckyCat SDK share listener (referenced as LuckyCatShareListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatShareListener {
}
