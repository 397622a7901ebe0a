package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments a restored back stack record refers to by index (see BackStackState).
 */
final class FragmentManager {
    /**
     * A raw list, so items are cast by whoever reads them.
     */
    final List active = new ArrayList();
}
