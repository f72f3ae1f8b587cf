package unnamed;

import androidx.annotation.RestrictTo;

/**
 * The LibraryScope interface is an internal API intended for library development only.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScope {
}
