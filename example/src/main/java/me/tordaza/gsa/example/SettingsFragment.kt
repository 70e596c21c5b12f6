/*
 * An argument-free screen with clearContainer off, so its generated screen attaches no bundle.
 */
package me.tordaza.gsa.example

import androidx.fragment.app.Fragment
import me.tordaza.gsa.annotation.Screen

@Screen(installIn = MainComponent::class, clearContainer = false)
class SettingsFragment : Fragment()
