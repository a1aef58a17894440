/*
 * Task mark tied to one info item that holds its result receivers through weak references, so
 * being listed here does not keep a receiver from being collected. Marks are equal when their info
 * items are equal, so by default a second mark for the same item replaces the first in the
 * scheduler's pool and matches one already running.
 */
package com.dalneno.base.android.mob.task.mark;

import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.task.IResultReceiver;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ResultReceiverTaskMark extends ATaskMark {

    private static final String TAG = "ResultReceiverTaskMark";
    private IInfo infoItem;
    private HashSet receiverSet;

    public ResultReceiverTaskMark(IInfo infoItem) {
        this.infoItem = infoItem;
    }

    public ResultReceiverTaskMark(IInfo infoItem, IResultReceiver receiver) {
        this.infoItem = infoItem;
        addResultReceiver(receiver);
    }

    public synchronized void addResultReceiver(IResultReceiver receiver) {
        if (receiverSet == null) {
            receiverSet = new HashSet();
        }
        ReceiverWeakRef receiverRef = new ReceiverWeakRef(receiver);
        receiverSet.add(receiverRef);
    }

    public synchronized void addResultReceiver(HashSet receiverSet) {
        if (this.receiverSet == null) {
            // The given set object itself is adopted rather than copied, so later changes to
            // either one are seen through both.
            this.receiverSet = receiverSet;
        } else {
            this.receiverSet.addAll(receiverSet);
        }
    }

    public IInfo getInfoItem() {
        return infoItem;
    }

    public HashSet getResultReceiver() {
        return receiverSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResultReceiverTaskMark that = (ResultReceiverTaskMark) o;
        return infoItem.equals(that.infoItem);
    }

    @Override
    public int hashCode() {
        return infoItem.hashCode();
    }

    public class ReceiverWeakRef extends WeakReference {

        public ReceiverWeakRef(IResultReceiver l) {
            super(l);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof ReceiverWeakRef) {
                IResultReceiver l = (IResultReceiver) ((ReceiverWeakRef) o).get();
                // Two wrappers match when their live receivers are equal; once the other wrapper's
                // receiver is cleared this returns false.
                return l == null ? false : l.equals(get());
            }
            return false;
        }

        @Override
        public int hashCode() {
            IResultReceiver l = (IResultReceiver) get();
            // Falls back to the identity hash once the receiver is cleared, so the hash of a
            // stored entry can change after collection.
            return l == null ? super.hashCode() : l.hashCode();
        }
    }
}
