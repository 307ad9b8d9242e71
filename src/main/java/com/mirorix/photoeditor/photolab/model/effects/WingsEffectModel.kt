/*
 * Serializable holder of a thumbnail path, effect path and isUnlock; every property is var.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class WingsEffectModel(
    var pathThumb:String,
    var pathEffect: String,
    var isUnlock: Boolean
):Serializable
