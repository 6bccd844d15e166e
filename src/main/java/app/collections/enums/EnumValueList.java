/*
 * Exposes an enum constant array as a Kotlin list of enum entries. Size and positional get read
 * the array directly, while contains, indexOf and lastIndexOf use an element's ordinal as its
 * index, so each lookup is one array read rather than a scan.
 */
package app.collections.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class EnumValueList<T extends Enum<T>> extends AbstractList implements EnumEntries, Serializable {
    /**
     * Backing array; its order defines list positions, and the ordinal lookups assume each
     * constant sits at the index equal to its ordinal.
     */
    public final T[] values;

    public EnumValueList(T[] values) {
        this.values = values;
    }

    @Override
    public int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum<T> entry = (Enum<T>) ((Enum) element);
        Intrinsics.checkNotNullParameter(entry, "element");
        T[] array = this.values;
        int ordinal = entry.ordinal();
        Intrinsics.checkNotNullParameter(array, "<this>");
        // An ordinal outside the array gives null, which never equals a non-null entry; for
        // example, ordinal 2 counts as present only if values[2] is that very constant.
        T found = (ordinal < 0 || ordinal > ArraysKt.getLastIndex(array)) ? null : array[ordinal];
        return found == entry;
    }

    @Override
    public Object get(int index) {
        T[] array = this.values;
        int length = array.length;
        if (index < 0 || index >= length) {
            // For index 3 on a three-element array the message reads "index: 3, size: 3".
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return array[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum<T> entry = (Enum<T>) ((Enum) element);
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        T[] array = this.values;
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Returns the ordinal itself when the slot at that ordinal holds this exact entry,
        // otherwise -1.
        return ((ordinal >= 0 && ordinal <= ArraysKt.getLastIndex(array)) ? array[ordinal] : null) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum<T> entry = (Enum<T>) ((Enum) element);
        Intrinsics.checkNotNullParameter(entry, "element");
        // Only the one slot at the ordinal is checked, so the last index is the same as the first.
        return indexOf(entry);
    }
}
