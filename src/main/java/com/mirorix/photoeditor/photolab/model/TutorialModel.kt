/*
 * Wraps a single Fragment reference in a data class that is declared Serializable.
 */
package com.mirorix.photoeditor.photolab.model

import androidx.fragment.app.Fragment

import java.io.Serializable

data class TutorialModel constructor(
    var fragment:Fragment,
) : Serializable
