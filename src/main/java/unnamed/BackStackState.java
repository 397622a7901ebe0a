/*
 * Flattens a BackStackRecord's linked list of ops into one int array so the record can travel in a
 * Parcel, and rebuilds an equivalent record from it. Fragments are stored as their index numbers,
 * so createRecord needs a FragmentManager whose active list holds the same fragments at those
 * indices. writeToParcel and the Parcel constructor must keep exactly the same field order, since
 * each reads in sequence what the other wrote.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

final class BackStackState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StateCreator();
    /**
     * Per op: cmd, fragment index or -1, four animation ids, removed count, then that many
     * fragment indices; two ops where one removed two fragments give 2 × 7 + 2 = 16 ints.
     */
    private int[] opData;
    private int transition;
    private int transitionStyle;
    private String name;
    private int index;
    private int breadCrumbTitleRes;
    private CharSequence breadCrumbTitleText;
    private int breadCrumbShortTitleRes;
    private CharSequence breadCrumbShortTitleText;

    public BackStackState(Parcel parcel) {
        this.opData = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.transitionStyle = parcel.readInt();
        this.name = parcel.readString();
        this.index = parcel.readInt();
        this.breadCrumbTitleRes = parcel.readInt();
        this.breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.breadCrumbShortTitleRes = parcel.readInt();
        this.breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    public BackStackState(BackStackRecord record) {
        BackStackOp op = record.head;
        // The first pass only counts removed fragments, so the array can be sized exactly before
        // it is filled.
        int removedCount = 0;
        for (; op != null; op = op.next) {
            if (op.removed != null) {
                removedCount += op.removed.size();
            }
        }

        // seven ints per op plus the indices of its removed fragments
        this.opData = new int[removedCount + record.numOp * 7];
        // Only records added to the back stack can be saved; any other record throws here, after
        // the array was allocated.
        if (!record.addToBackStack) {
            throw new IllegalStateException("Not on back stack");
        }

        BackStackOp current = record.head;
        int pos = 0;
        for (; current != null; current = current.next) {
            this.opData[pos++] = current.cmd;
            // A null fragment is written as -1, which createRecord turns back into null.
            this.opData[pos++] = current.fragment != null ? current.fragment.index : -1;
            this.opData[pos++] = current.enterAnim;
            this.opData[pos++] = current.exitAnim;
            this.opData[pos++] = current.popEnterAnim;
            this.opData[pos++] = current.popExitAnim;
            if (current.removed != null) {
                int size = current.removed.size();
                this.opData[pos++] = size;
                for (int i = 0; i < size; i++) {
                    this.opData[pos++] = ((BaseFragment) current.removed.get(i)).index;
                }
            } else {
                // Writing 0 when there is no removed list keeps every op's count in its seventh
                // slot, where the reader expects it.
                this.opData[pos++] = 0;
            }
        }

        this.transition = record.transition;
        this.transitionStyle = record.transitionStyle;
        this.name = record.name;
        this.index = record.index;
        this.breadCrumbTitleRes = record.breadCrumbTitleRes;
        this.breadCrumbTitleText = record.breadCrumbTitleText;
        this.breadCrumbShortTitleRes = record.breadCrumbShortTitleRes;
        this.breadCrumbShortTitleText = record.breadCrumbShortTitleText;
    }

    public final BackStackRecord createRecord(FragmentManager manager) {
        BackStackRecord record = new BackStackRecord(manager);
        int pos = 0;
        // Each pass consumes seven ints plus that op's removed count and builds one op; the loop
        // ends when the array is used up.
        while (pos < this.opData.length) {
            BackStackOp op = new BackStackOp();
            op.cmd = this.opData[pos++];
            int fragmentIndex = this.opData[pos++];
            if (fragmentIndex >= 0) {
                // Indices resolve through manager.active, which must already hold the restored
                // fragments at their saved positions.
                op.fragment = (BaseFragment) manager.active.get(fragmentIndex);
            } else {
                op.fragment = null;
            }

            op.enterAnim = this.opData[pos++];
            op.exitAnim = this.opData[pos++];
            op.popEnterAnim = this.opData[pos++];
            op.popExitAnim = this.opData[pos++];
            int removedCount = this.opData[pos++];
            // With a count of 0, op.removed is left unset, so an op saved with an empty or missing
            // list comes back without one.
            if (removedCount > 0) {
                op.removed = new ArrayList(removedCount);
                for (int i = 0; i < removedCount; i++) {
                    BaseFragment fragment = (BaseFragment) manager.active.get(this.opData[pos++]);
                    op.removed.add(fragment);
                }
            }

            record.addOp(op);
        }

        record.transition = this.transition;
        record.transitionStyle = this.transitionStyle;
        record.name = this.name;
        record.index = this.index;
        // Set to true because the saving constructor accepted only back-stack records.
        record.addToBackStack = true;
        record.breadCrumbTitleRes = this.breadCrumbTitleRes;
        record.breadCrumbTitleText = this.breadCrumbTitleText;
        record.breadCrumbShortTitleRes = this.breadCrumbShortTitleRes;
        record.breadCrumbShortTitleText = this.breadCrumbShortTitleText;
        record.bumpRefCount(1);
        return record;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This write order must mirror the read order in the Parcel constructor.
        parcel.writeIntArray(this.opData);
        parcel.writeInt(this.transition);
        parcel.writeInt(this.transitionStyle);
        parcel.writeString(this.name);
        parcel.writeInt(this.index);
        parcel.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitleText, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitleText, parcel, 0);
    }
}
