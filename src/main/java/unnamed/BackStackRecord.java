package unnamed;

/**
 * A fragment transaction on the back stack: its operations as a linked list and how it shows.
 */
final class BackStackRecord {
    final FragmentManager manager;
    BackStackOp head;
    BackStackOp tail;
    int numOp;
    boolean addToBackStack;
    int transition;
    int transitionStyle;
    String name;
    int index = -1;
    int breadCrumbTitleRes;
    CharSequence breadCrumbTitleText;
    int breadCrumbShortTitleRes;
    CharSequence breadCrumbShortTitleText;
    int refCount;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Appends at the tail, so operations keep the order they were added in. The first op becomes
     * both head and tail, and numOp counts every op.
     */
    void addOp(BackStackOp op) {
        if (head == null) {
            head = op;
        } else {
            tail.next = op;
        }
        tail = op;
        numOp++;
    }

    void bumpRefCount(int amount) {
        refCount += amount;
    }
}
