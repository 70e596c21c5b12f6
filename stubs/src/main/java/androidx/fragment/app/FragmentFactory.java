// Stand-in for AndroidX's FragmentFactory, which no reachable registry serves: Cicerone hands it
// to the screen's creator, and generated screens build their fragment themselves.
package androidx.fragment.app;

/**
 * Empty, unlike AndroidX's class, which has instantiate().
 */
public class FragmentFactory {
}
