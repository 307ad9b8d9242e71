/*
 * Carries a message code plus optional long, string, boolean and object values, which default to
 * zero, empty, false and null.
 */
package com.mirorix.photoeditor.photolab.model

open class MessageEvent
constructor(
    var messageCode: Int = 0,
    var longVal: Long = 0,
    var stringVal: String = "",
    var boolean: Boolean = false,
    val obj: Any? = null
) {

    // These are the named messageCode values, and the default code of 0 matches neither of them.
    companion object {
        const val DELETE_PHOTO = 1

        const val REMOVE_ADS = 2
    }
}
