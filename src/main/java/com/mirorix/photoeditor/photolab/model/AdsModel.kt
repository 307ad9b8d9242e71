/*
 * Declares an empty class with no properties, constructor parameters or behaviour.
 */
package com.mirorix.photoeditor.photolab.model

class AdsModel
