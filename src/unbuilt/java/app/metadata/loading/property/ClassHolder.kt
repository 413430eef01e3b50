/*
 * Wraps a nullable model entry and returns the same reference on every call.
 */
package app.metadata.loading.property

import app.metadata.loading.property.impl.model.ModelEntry

class ClassHolder(@JvmField val value: ModelEntry?) : () -> ModelEntry? {

    override fun invoke(): ModelEntry? {
        return value
    }
}
