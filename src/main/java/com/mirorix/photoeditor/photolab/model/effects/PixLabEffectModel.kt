/*
 * Mutable serializable record pairing a thumbnail path with one effect path and isUnlock.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class PixLabEffectModel(
    var pathThumb:String,
    var pathEffect: String,
    var isUnlock: Boolean
):Serializable
