/*
 * Copies a collection into an array. The array is sized from size() but filled by following the
 * iterator, so the result holds what iteration yields even when the count differs. toArray returns
 * a new Any? array, or the shared EMPTY_ARRAY when empty. toTypedArray reuses the caller's array
 * when it fits, null-terminating it, and otherwise allocates one of the same component type.
 */
package app.support.runtime

/** Shared result for empty collections. */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    /**
     * Returns a copy of the array grown by half of its size.
     */
    fun <T> growArrayByHalf(array: Array<T?>): Array<T?> {
        val index = array.size
        // The new size is 1.5 times plus one, halved and rounded down: 10 gives 15 and 1 gives 2.
        // ushr reads an overflowed product as unsigned.
        val newArraySize = (index * 3 + 1) ushr 1
        return if (newArraySize > index) array.copyOf(newArraySize) else {
            // This is reached only when growth no longer increases the size: it caps at
            // Int.MAX_VALUE - 2, or throws once the array is already that large.
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            array.copyOf(Int.MAX_VALUE - 2)
        }
    }

    val size = this.size
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    // Both checks return the one shared empty array instead of allocating a new one.
    if (!it.hasNext()) return EMPTY_ARRAY
    // Estimate
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = it.next()
        // A full array is returned only if iteration is done. Otherwise it grows and filling goes
        // on. If iteration ends early, the array is trimmed: size() 4 with three elements gives
        // copyOf(3).
        if (index >= result.size) {
            if (!it.hasNext()) return result
            result = growArrayByHalf(result)
        } else if (!it.hasNext()) return result.copyOf(index)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toTypedArray(array: Array<T?>): Array<T?> {

    /**
     * Returns a copy of the array grown by half of its size.
     */
    fun <T> growArrayByHalf(array: Array<T?>): Array<T?> {
        val index = array.size
        val newArraySize = (index * 3 + 1) ushr 1
        return if (newArraySize > index) array.copyOf(newArraySize) else {
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            array.copyOf(Int.MAX_VALUE - 2)
        }
    }

    val size = this.size
    if (size == 0) {
        // An empty collection leaves the given array null-terminated.
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    // Estimate
    var result = when {
        // The caller's array is used when size fits. Otherwise reflection builds an array of its
        // component type with exactly size slots.
        size <= array.size -> array
        else -> java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    }
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // After growth, result is no longer the caller's array, so an early stop trims the
            // array instead of null-terminating it.
            result = growArrayByHalf(result)
        } else if (!it.hasNext()) {
            // Only the caller's own array gets the null marker: two elements in an array of five
            // set index 2 to null. A new array is trimmed to index instead.
            if (result === array) {
                result[index] = null
                return result
            }
            return result.copyOf(index)
        }
    }
}
