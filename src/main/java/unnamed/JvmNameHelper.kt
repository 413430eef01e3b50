/*
 * Builds JVM internal class names and member keys of the form owner.descriptor. The name helpers
 * put a java/lang, java/util or java/util/function path in front of a simple class name, and the
 * signature helpers pair that owner with each descriptor they are given.
 */
package unnamed

import java.util.LinkedHashSet

object JvmNameHelper {
    fun javaLangName(name: String): String = "java/lang/$name"

    fun javaUtilName(name: String): String = "java/util/$name"

    fun javaUtilFunctionName(name: String): String = "java/util/function/$name"

    fun javaLangSignatures(name: String, vararg signatures: String): Set<String> =
        qualifiedSignatures(javaLangName(name), *signatures)

    fun javaUtilSignatures(name: String, vararg signatures: String): Set<String> =
        qualifiedSignatures(javaUtilName(name), *signatures)

    /**
     * The set is a LinkedHashSet, so keys keep their argument order and repeated descriptors
     * collapse to one. Passing no signatures gives an empty set.
     */
    fun qualifiedSignatures(internalName: String, vararg signatures: String): Set<String> =
        LinkedHashSet<String>().also { result ->
            signatures.forEach { signature -> result += memberKey(internalName, signature) }
        }

    /**
     * Each argument is a bare parameter list, so "I" becomes "<init>(I)V".
     */
    fun constructorDescriptors(vararg signatures: String): Array<String> =
        signatures.map { "<init>($it)V" }.toTypedArray()

    fun memberKey(internalName: String, jvmDescriptor: String): String = "$internalName.$jvmDescriptor"
}
