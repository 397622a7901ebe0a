package unnamed;

import java.util.List;

public final class ListBackedAdapter extends w {
    private final List items;

    /**
     * The list is held by reference, so later changes to it show through the adapter.
     */
    public ListBackedAdapter(o fragmentManager, List items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final f a(int position) {
        // Each element must be an f, or the cast throws on access.
        return (f) items.get(position);
    }
}
