/*
 * Holds a text label paired with an integer count in two public mutable fields.
 */
package unnamed;

public class LabelCount {
    public String label;
    public int count;

    public LabelCount(String lab, int cnt) {
        label = lab;
        count = cnt;
    }
}
