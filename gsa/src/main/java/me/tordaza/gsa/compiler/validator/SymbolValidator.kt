/*
 * Decides whether an annotated KSP symbol is a class that passes KSP validation and has
 * androidx.fragment.app.Fragment somewhere among its supertypes. isValid short-circuits, so the
 * supertype search runs only for class declarations that validate.
 */
package me.tordaza.gsa.compiler.validator

import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.validate

internal class SymbolValidator {
    fun isValid(symbol: KSAnnotated): Boolean {
        return symbol is KSClassDeclaration && symbol.validate() && isFragment(symbol)
    }

    private fun isSubclassOf(
        classDeclaration: KSClassDeclaration,
        superClassName: String
    ): Boolean {
        // Depth-first walk over the declared supertypes and their own supertypes
        val superClasses = classDeclaration.superTypes.toMutableList()

        while (superClasses.isNotEmpty()) {
            val current = superClasses.first()
            // resolve() turns the type reference into a declaration; anything that is not a class
            // declaration, such as a type alias, is dropped without being expanded.
            val declaration = current.resolve().declaration

            if (declaration is KSClassDeclaration && declaration.qualifiedName?.asString() == superClassName) {
                return true
            }
            if (declaration is KSClassDeclaration) {
                superClasses.removeAt(0)
                // Parents go to the front of the list, so one branch is finished before its
                // siblings; a supertype reached by two paths is walked again.
                superClasses.addAll(0, declaration.superTypes.toList())
            } else {
                superClasses.removeAt(0)
            }
        }

        // Reached only after every reachable class supertype was checked without a match.
        return false
    }

    private fun isFragment(classDeclaration: KSClassDeclaration): Boolean {
        return isSubclassOf(
            classDeclaration = classDeclaration,
            superClassName = "androidx.fragment.app.Fragment"
        )
    }
}
