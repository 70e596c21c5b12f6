/*
 * Declares the main flow's profile screen, whose only key argument, user_id, is the only argument
 * that changes the screen key; the fragment decodes its bundle into ProfileScreenArgs on first
 * access, and requireNotNull throws if no bundle was attached.
 */
package me.tordaza.gsa.example

import androidx.fragment.app.Fragment
import me.tordaza.gsa.annotation.Arg
import me.tordaza.gsa.annotation.Screen

@Screen(
    installIn = MainComponent::class,
    args = [
        Arg(name = "user_id", type = String::class, key = true),
        Arg(name = "scores", type = IntArray::class),
        Arg(name = "item", type = Item::class),
        Arg(name = "note", type = Note::class, isNullable = true),
        Arg(name = "count", type = Int::class, isNullable = true),
    ]
)
class ProfileFragment : Fragment() {
    // Reads the generated holder back from the bundle that the generated screen attached.
    val args by lazy { ProfileScreenArgs.fromBundle(requireNotNull(arguments)) }
}
