/*
 * Derives generated class names from the simple name of an annotated class, ignoring its package.
 */
package me.tordaza.gsa.utils

import com.squareup.kotlinpoet.ClassName

object NameUtil {

    @JvmStatic
    fun argumentClass(className: ClassName): String {
        // Builds on screenClass, so ProfileFragment gives ProfileScreenArgs.
        return screenClass(className) + "Args"
    }

    @JvmStatic
    fun screenClass(className: ClassName): String {
        return className.simpleName.run {
            // ProfileFragment becomes ProfileScreen; a name without the suffix, such as Profile,
            // also gives ProfileScreen.
            if (endsWith("Fragment")) {
                removeSuffix("Fragment") + "Screen"
            } else {
                "${className.simpleName}Screen"
            }
        }
    }

    @JvmStatic
    fun screensClass(className: ClassName): String {
        return "${className.simpleName}Screens"
    }
}
