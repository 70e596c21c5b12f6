package me.tordaza.gsa.core

import android.os.Bundle

/**
 * Implemented by the companion of every generated arguments holder; the inverse of toBundle.
 */
interface ArgumentsParser<T : Arguments> {
    /**
     * Generated implementations throw IllegalArgumentException when a non-nullable argument is
     * missing from the bundle.
     */
    fun fromBundle(bundle: Bundle): T
}
