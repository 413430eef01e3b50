/*
 * Declares a store of objects keyed by an integer id, with typed lookups and removal.
 */
package unnamed;

public interface KeyValueStore {
    <T> void put(T data);

    void remove(int id);

    void clear();

    <T> T get(int id, Class<T> klass);

    <T> T getOrThrow(int id, Class<T> klass);
}
