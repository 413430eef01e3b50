/*
 * Single shared callback that passes each Entry it receives to pickDocument, with
 * DocumentPickCallback as the handler.
 */
package app.gallery

import app.files.config.dsl.Entry
import app.files.config.pickDocument

object DocumentPickAction : (Entry) -> Unit {
    override fun invoke(value: Entry) {

        pickDocument(value, DocumentPickCallback)
        return Unit
    }
}
