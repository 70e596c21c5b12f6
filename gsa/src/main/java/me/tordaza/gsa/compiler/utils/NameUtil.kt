/*
 * Derives generated class names from a ClassName's simple name: a Screen name, its Args variant
 * and a Screens container name.
 */
package me.tordaza.gsa.compiler.utils

import com.squareup.kotlinpoet.ClassName

object NameUtil {
    @JvmStatic
    fun screenClass(className: ClassName): String {
        return className.simpleName.let {
            // For example, LoginFragment becomes LoginScreen and Profile becomes ProfileScreen;
            // argumentClass then gives LoginScreenArgs.
            if (it.endsWith("Fragment")) {
                it.removeSuffix("Fragment") + "Screen"
            } else {
                "${it}Screen"
            }
        }

    }

    @JvmStatic
    fun argumentClass(className: ClassName): String {
        return screenClass(className) + "Args"
    }

    @JvmStatic
    fun screensClass(className: ClassName): String {
        return className.simpleName + "Screens"
    }
}
