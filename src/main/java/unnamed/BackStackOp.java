package unnamed;

import java.util.ArrayList;

/**
 * One operation of a back stack record, linked to the next.
 */
final class BackStackOp {
    /**
     * The next operation of the same record, or null on the last one.
     */
    BackStackOp next;
    int cmd;
    BaseFragment fragment;
    int enterAnim;
    int exitAnim;
    int popEnterAnim;
    int popExitAnim;
    ArrayList removed;
}
