// Stand-in for the LuckyCat SDK pendant state (referenced as LuckyCatPendantState in the callback interface LuckyCatCallback); the app uses it only as a type.
package unnamed;

public class LuckyCatPendantState {
}
