/*
 * Accepts an annotated symbol only if it is a class declaration that extends Fragment at some
 * depth.
 */
package me.tordaza.gsa.validator

import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration

import me.tordaza.gsa.utils.isFragment

internal class SymbolValidator {

    fun isValid(symbol: KSAnnotated): Boolean {
        return symbol is KSClassDeclaration && symbol.isFragment()
    }
}
