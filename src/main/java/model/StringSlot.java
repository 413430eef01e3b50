/*
 * String-typed Slot with only the implicit constructor, so a new instance starts at index 0 with a
 * null value.
 */
package model;

public class StringSlot extends Slot<String> {}
