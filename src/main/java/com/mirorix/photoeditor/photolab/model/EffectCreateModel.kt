/*
 * Pairs an integer resource id with an ETypeEffectCreate value in a Serializable data class.
 */
package com.mirorix.photoeditor.photolab.model

import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate

import java.io.Serializable

data class EffectCreateModel constructor(
    var resId: Int,
    var eTypeEffectCreate: ETypeEffectCreate,
) : Serializable
