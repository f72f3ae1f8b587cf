// Stand-in for the LuckyCat SDK red packet listener (referenced as LuckyCatRedPacketListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatRedPacketListener {
}
