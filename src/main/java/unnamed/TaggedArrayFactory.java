/*
 * Makes arrays of type T and reports their tag, length and index.
 */
package unnamed;

public interface TaggedArrayFactory<T> {


    T newArray(int length);


    String getTag();


    int getLength();


    int indexOf(T array);
}
