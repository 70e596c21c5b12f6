/*
 * Checks whether a KSP class declaration inherits, at any depth, from the class with a given
 * qualified name; isFragment applies this check to the Fragment name.
 */
package me.tordaza.gsa.utils

import com.google.devtools.ksp.symbol.KSClassDeclaration

// Walks the supertype hierarchy depth-first, looking for a class with the given qualified name.
fun KSClassDeclaration.isSubclassOf(superClassName: String): Boolean {
    // Used as a stack: the head is checked, then replaced at the front by its own supertypes.
    val superClasses = superTypes.toMutableList()
    while (superClasses.isNotEmpty()) {
        val current = superClasses.first()
        val declaration = current.resolve().declaration
        if (declaration is KSClassDeclaration && declaration.qualifiedName?.asString() == superClassName) {
            return true
        }
        if (declaration is KSClassDeclaration) {
            superClasses.removeAt(0)
            superClasses.addAll(
                0,
                declaration.superTypes.toList()
            )
        } else {
            superClasses.removeAt(0)
        }
    }
    // Reached only after every reachable supertype has been checked without a match.
    return false
}

fun KSClassDeclaration.isFragment() = isSubclassOf(FRAGMENT_NAME)
