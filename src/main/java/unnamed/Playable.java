/*
 * Declares a pause operation and a resume operation that returns an int.
 */
package unnamed;

public interface Playable {
    void pause();

    int resume();
}
