/*
 * Holds a thumbnail path, one effect path and an isUnlock flag, all mutable and Java-serializable.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class DripEffectModel(
    var pathThumb:String,
    var pathEffect: String,
    var isUnlock: Boolean
):Serializable
