/*
 * Checks the generated screens through their public behaviour. createFragment attaches a bundle
 * that the fragment decodes. screenKey is the fragment's qualified name, plus a slash and the key
 * argument when there is one. clearContainer mirrors the annotation. fromBundle round-trips a
 * holder and refuses a bundle that lacks a required argument.
 */
package me.tordaza.gsa.example

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// Runs the screens and argument holders that KSP generated for this module's fragments.
class ScreensTest {
    private val scores = intArrayOf(1, 2)

    private fun profile(userId: String, count: Int?) =
        MainComponentScreens.ProfileScreen(userId, scores, Item(7), Note("hi"), count)

    @Test
    fun `a screen hands its arguments to the fragment it creates`() {
        val screen = profile("42", 3)
        val fragment = screen.createFragment(FragmentFactory()) as ProfileFragment

        assertEquals(ProfileScreenArgs("42", scores, Item(7), Note("hi"), 3), fragment.args)
        assertEquals("me.tordaza.gsa.example.ProfileFragment/42", screen.screenKey)
        assertEquals(true, screen.clearContainer)
    }

    @Test
    fun `a screen without arguments attaches no bundle`() {
        val screen = MainComponentScreens.SettingsScreen()

        // With no arguments the screen never sets a bundle, so arguments stays null.
        assertNull(screen.createFragment(FragmentFactory()).arguments)
        assertEquals("me.tordaza.gsa.example.SettingsFragment", screen.screenKey)
        assertEquals(false, screen.clearContainer)
    }

    @Test
    fun `only key arguments make up the screen key`() {
        // Changing only the non-key count leaves the key the same, while changing user_id changes
        // it.
        assertEquals(profile("1", 3).screenKey, profile("1", 4).screenKey)
        assertNotEquals(profile("1", 3).screenKey, profile("2", 3).screenKey)
    }

    @Test
    fun `nullable arguments come back null and missing ones are refused`() {
        val args = LoginScreenArgs("a@b.c", 2.0, null)
        assertEquals(args, LoginScreenArgs.fromBundle(args.toBundle()))

        // An empty Bundle has no email, so fromBundle refuses it rather than building a holder.
        val error = assertThrows<IllegalArgumentException> { LoginScreenArgs.fromBundle(Bundle()) }
        assertEquals("Argument email not found", error.message)
    }
}
