// Stand-in for AndroidX's Fragment, which no reachable registry serves: it only holds the
// arguments bundle that generated screens attach and fragments read back.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    /**
     * Unlike AndroidX, this never throws once fragment state is saved.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }
}
