package unnamed;

import androidx.annotation.RestrictTo;

/**
 * 仅限类库内部使用的标记接口。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScopeMarker {
}
