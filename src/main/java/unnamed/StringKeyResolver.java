/*
 * Maps a string key to an integer value chosen by the implementation.
 */
package unnamed;

public interface StringKeyResolver {

    int resolve(String key);
}
