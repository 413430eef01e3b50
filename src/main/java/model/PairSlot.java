/*
 * Slot whose value is a Pair, built through Slot's index-and-value constructor.
 */
package model;

public class PairSlot extends Slot<Pair> {
    public PairSlot(int index, Pair value) {
        super(index, value);
    }
}
