package me.tordaza.gsa.example

// The component that the sign-in flow's screens are installed in: KSP writes AuthComponentScreens.
class AuthComponent
