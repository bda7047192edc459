/*
 * Stand-in for the fragmentnavigationcontroller library's FragmentNavigationController, which no
 * registry here serves. It presents AndroidFragments into one container of the activity, each
 * after the first on the back stack, and pops them again. It keeps one arguments bundle
 * for the fragments it shows. Present style and interpolator are kept but no transition is drawn.
 */
package kr.pe.burt.android.lib.fragmentnavigationcontroller;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.animation.Interpolator;

public class FragmentNavigationController {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private Bundle arguments = new Bundle();
    private int presentStyle;
    private Interpolator interpolator;

    public FragmentNavigationController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setPresentStyle(int presentStyle) {
        this.presentStyle = presentStyle;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void presentFragment(AndroidFragment fragment) {
        fragment.navigationController = this;
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (fragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Pops the fragment presented last; false when only the first one is left. */
    public boolean popFragment() {
        return fragmentManager.popBackStackImmediate();
    }
}
