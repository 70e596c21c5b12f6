/*
 * Declares a sign-in screen installed in AuthComponent with required email and attempt arguments
 * and a nullable remember flag, read back through LoginScreenArgs.
 */
package me.tordaza.gsa.example

import androidx.fragment.app.Fragment
import me.tordaza.gsa.annotation.Arg
import me.tordaza.gsa.annotation.Screen

@Screen(
    installIn = AuthComponent::class,
    args = [
        Arg(name = "email", type = String::class),
        Arg(name = "attempt", type = Double::class),
        Arg(name = "remember", type = Boolean::class, isNullable = true),
    ]
)
class Login : Fragment()
