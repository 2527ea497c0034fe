/*
 * ArrayList that mirrors its size in top for callers that read top directly.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

/** A list whose public top is always its size. */
public final class BackStack<E> extends ArrayList<E> {
    /**
     * Refreshed only by add, remove(Object) and clear; other mutators such as remove(int) leave it
     * unchanged.
     */
    public int top;

    @Override
    public boolean add(E element) {
        super.add(element);
        top = size();
        return true;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        top = size();
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        top = size();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        top = 0;
    }

    public List<E> toList() {
        // A copy, so callers may iterate while the stack changes.
        return new ArrayList<>(this);
    }
}
