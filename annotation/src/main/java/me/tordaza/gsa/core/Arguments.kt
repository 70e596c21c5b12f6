package me.tordaza.gsa.core

import android.os.Bundle

/**
 * Implemented by every generated screen arguments holder; toBundle writes the arguments that the
 * fragment reads back through its ArgumentsParser.
 */
interface Arguments {
    /**
     * Generated implementations build a new Bundle on each call, keyed by each argument's declared
     * name.
     */
    fun toBundle(): Bundle
}
