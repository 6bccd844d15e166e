// Appends the given items to a list.
package app.common;

import java.util.ArrayList;
import java.util.Collections;

public final class Lists {
    private Lists() {
    }

    public static void addAll(ArrayList list, String... items) {
        Collections.addAll(list, items);
    }
}
