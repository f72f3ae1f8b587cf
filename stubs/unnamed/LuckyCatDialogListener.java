// Stand-in for the LuckyCat SDK dialog listener (referenced as LuckyCatDialogListener in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public interface LuckyCatDialogListener {
}
