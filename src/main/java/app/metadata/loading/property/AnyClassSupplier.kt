/*
 * Exposes the JVM class for Kotlin Any as a no-argument function.
 */
package app.metadata.loading.property

object AnyClassSupplier : () -> Class<Any> {

    override fun invoke(): Class<Any> {
        return Any::class.java
    }

}
