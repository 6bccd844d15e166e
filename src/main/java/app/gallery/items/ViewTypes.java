/*
 * Supplies an int array of view types built by IntMath.clone with argument 2.
 */
package app.gallery.items;

import app.solver.IntMath;

public final class ViewTypes {
    public static int[] getViewTypes() {
        return IntMath.clone(2);
    }
}
