package me.tordaza.gsa.example

// The component that the main flow's screens are installed in: KSP writes MainComponentScreens.
class MainComponent
