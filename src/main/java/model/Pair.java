/*
 * Mutable holder of two public strings; the constructor replaces the empty defaults, even with
 * null.
 */
package model;

public class Pair {
    public String first = "";
    public String second = "";

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
