/*
 * Holds thumbnail, back and front paths; isUnlock defaults to true when the caller omits it.
 */
package com.mirorix.photoeditor.photolab.model.effects

import java.io.Serializable

data class NeonEffectModel(
    var pathThumb:String,
    var pathBack: String,
    var pathFront: String,
    var isUnlock:Boolean = true
):Serializable
