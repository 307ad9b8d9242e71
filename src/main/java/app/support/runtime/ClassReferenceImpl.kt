/*
 * Class reference wrapping a Java Class. Equality and hashing depend only on that class, and
 * moduleName is not kept.
 */
package app.support.runtime

class ClassReferenceImpl(
    override val jClass: Class<*>,
    moduleName: String
) : KClassReference {
    override fun equals(other: Any?): Boolean =
        other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
