/*
 * Adapts property loading into a function value that takes a loader and a property proto.
 */
package app.metadata.loading.property

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as MemberLoader
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as PropertyProto

/** Function form of [MemberLoader.loadProperty]. */
object ProtoPropertyLoader : (MemberLoader, PropertyProto) -> Any? {
    override fun invoke(p1: MemberLoader, p2: PropertyProto): Any? {
        // The result is whatever loadProperty returns, widened to Any? here.
        return p1.loadProperty(p2)
    }

}
