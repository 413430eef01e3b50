/*
 * Raw subclass of Slot whose constructor passes an index and string value straight to Slot.
 */
package model;

public class LooseSlot extends Slot {
    public LooseSlot(int index, String value) {
        super(index, value);
    }
}
