package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The FragmentProvider interface defines a contract for classes that can provide a Fragment.
 * It declares a method to retrieve a Fragment instance.
 */
public interface FragmentProvider {

    /**
     * Gets the Fragment associated with this provider.
     * 
     * @return The Fragment instance.
     */
    Fragment getFragment();
}
