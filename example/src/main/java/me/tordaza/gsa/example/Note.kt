/*
 * A Serializable value carried as ProfileFragment's nullable note argument.
 */
package me.tordaza.gsa.example

import java.io.Serializable

data class Note(val text: String) : Serializable
