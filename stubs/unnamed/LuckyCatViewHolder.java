// Stand-in for the LuckyCat SDK view holder (referenced as LuckyCatViewHolder in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public class LuckyCatViewHolder {
}
