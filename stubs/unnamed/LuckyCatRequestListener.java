// Stand-in for the LuckyCat SDK request listener (referenced as LuckyCatRequestListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatRequestListener {
}
