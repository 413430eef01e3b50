package unnamed;

import java.util.Iterator;

/**
 * An immutable list.  It's geared towards easy list-based algorithms, and easy returning previous
 * versions of lists.
 *
 * <p>"head" is the first element in the list
 * "tail" is the rest of the elements in the list (null only in the empty list, which marks the end)
 *
 * <p>For example, [a, b, c] is ("a", ("b", ("c", EMPTY))) */
public final class PersistentList<E> implements Iterable<E> {
    public static final PersistentList<Object> EMPTY = new PersistentList<>();
    public final int size;
    public final E head;
    public final PersistentList<E> tail;

    public PersistentList() {
        size = 0;
        head = null;
        tail = null;
    }

    public PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        size = tail.size + 1;
    }

    @Override public Iterator<E> iterator() {
        return new PersistentListIterator<>(nodeAt(0));
    }

    public final PersistentList<E> remove(Object obj) {
        if (size == 0) return this;
        if (head.equals(obj)) return tail;

        PersistentList<E> newTail = tail.remove(obj);
        if (newTail == tail) {
            return this;
        } else {
            return new PersistentList<>(head, newTail);
        }
    }

    public final PersistentList<E> nodeAt(int i) {
        if (i < 0 || i > size) throw new IndexOutOfBoundsException();
        if (i == 0) {
            return this;
        } else {
            return tail.nodeAt(i - 1);
        }
    }

    public static class PersistentListIterator<E> implements Iterator<E> {
        public PersistentList<E> current;

        public PersistentListIterator(PersistentList<E> current) {
            this.current = current;
        }

        @Override public boolean hasNext() {
            return current.size > 0;
        }

        @Override public E next() {
            E retval = current.head;
            current = current.tail;
            return retval;
        }

        @Override public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
