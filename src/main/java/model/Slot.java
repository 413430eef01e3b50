/*
 * Generic mutable container pairing an int index with a value of type T; the no-argument
 * constructor leaves index 0 and value null.
 */
package model;

public class Slot<T> {

    public int index;
    public T value;

    public Slot() {}

    public Slot(int index, T value) {
        this.index = index;
        this.value = value;
    }
}
