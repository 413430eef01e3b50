/*
 * Reader that can be copied or updated with text, each returning a reader.
 */
package app.metadata.loading.reflect.property.api;

public interface InputReader extends ParseException {

   InputReader copy();

   InputReader update( app.metadata.loading.reflect.property.support.Text text);

}
