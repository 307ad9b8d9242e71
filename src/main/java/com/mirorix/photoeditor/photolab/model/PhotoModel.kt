/*
 * Wraps a single read-only photo path string in a Serializable data class.
 */
package com.mirorix.photoeditor.photolab.model

import java.io.Serializable

data class PhotoModel constructor(
    val pathPhoto: String
) : Serializable
