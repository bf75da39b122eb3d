/*
 * Wraps an array as a read-only List that holds the array reference itself, so later writes to the
 * array show through it.
 */
package mediation.click;

import java.util.AbstractList;
import java.util.RandomAccess;

final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {

    private final T[] items;

    ArrayBackedList(T[] arr) {
        items = arr;
    }

    @Override
    public boolean contains(Object o) {
        for (T item : items) {
            // Compares by reference, so an equal but distinct object is not found.
            if (item == o) {
                return true;
            }
        }

        return false;
    }

    @Override
    public T get(int i) {
        return items[i];
    }

    @Override
    public int size() {
        return items.length;
    }
}
