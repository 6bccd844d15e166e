/*
 * Holds one linear-solver variable: id, computed value, type, strength, weight arrays and a
 * growable list of the ArrayRow objects that reference it. Rows join through addRow and leave
 * through removeRow. Once the value is known, resolve pushes it into every listed row through
 * updateFromVariable, while resolveFrom rewrites them from a defining row through updateFromRow;
 * both then empty the list. reset returns the variable to a blank state with type 5 so it can be
 * reused.
 */
package app.solver;

import java.util.Arrays;

public class SolverVariable implements Comparable<SolverVariable> {
    public static int idCounter = 1;
    public float computedValue;
    public boolean resolved;
    public int definitionId;
    public float[] weights;
    public int id;
    public float[] goalWeights;
    public boolean marked;
    public ArrayRow[] rows;
    public int rowCount;
    public int type;
    public int strength;
    public int usageCount;

    @Override
    public int compareTo(SolverVariable other) {
        // Orders by ascending id; equal ids compare as equal.
        return this.id - other.id;
    }

    public void reset() {
        this.type = 5;
        this.strength = 0;
        this.id = -1;
        this.definitionId = -1;
        this.computedValue = 0.0f;
        this.resolved = false;
        // Only the first rowCount slots are nulled, and the array keeps its grown capacity.
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            this.rows[index] = null;
        }
        this.rowCount = 0;
        this.usageCount = 0;
        this.marked = false;
        // goalWeights is zeroed here, while weights is left as it is.
        Arrays.fill(this.goalWeights, 0.0f);
    }

    @Override
    public String toString() {
        return "" + this.id;
    }

    public SolverVariable(int type) {
        this.id = -1;
        this.definitionId = -1;
        this.strength = 0;
        this.resolved = false;
        this.weights = new float[9];
        this.goalWeights = new float[9];
        this.rows = new ArrayRow[16];
        this.rowCount = 0;
        this.usageCount = 0;
        this.type = type;
    }

    public final void addRow(ArrayRow arrayRow) {
        // The identity check keeps each row at most once, so a repeated addRow does nothing, at
        // the cost of a linear scan.
        for (int index = 0; index < this.rowCount; index++) {
            if (rows[index] == arrayRow) {
                return;
            }
        }
        int count = this.rowCount;
        ArrayRow[] currentRows = this.rows;
        // Capacity doubles when full, e.g. the 17th distinct row grows the array from 16 to 32
        // slots.
        if (count >= currentRows.length) {
            this.rows = (ArrayRow[]) Arrays.copyOf(currentRows, currentRows.length * 2);
        }
        ArrayRow[] grownRows = this.rows;
        int next = this.rowCount;
        grownRows[next] = arrayRow;
        this.rowCount = next + 1;
    }

    public final void removeRow(ArrayRow arrayRow) {
        int count = this.rowCount;
        for (int index = 0; index < count; index++) {
            if (rows[index] == arrayRow) {
                // Later entries shift left one place, keeping their order; a row that is not
                // present leaves the list unchanged.
                while (index < count - 1) {
                    rows[index] = rows[index + 1];
                    index++;
                }
                this.rowCount--;
                return;
            }
        }
    }

    public void resolve(LinearSystem linearSystem, float value) {
        this.computedValue = value;
        this.resolved = true;
        int count = this.rowCount;
        this.definitionId = -1;
        // Each listed row learns the now fixed value; afterwards rowCount drops to 0 without
        // nulling the slots.
        for (int index = 0; index < count; index++) {
            this.rows[index].updateFromVariable(linearSystem, this, false);
        }
        this.rowCount = 0;
    }

    public final void resolveFrom(LinearSystem linearSystem, ArrayRow arrayRow) {
        int count = this.rowCount;
        // Every listed row is rewritten from the given defining row, then the list is emptied as
        // in resolve.
        for (int index = 0; index < count; index++) {
            this.rows[index].updateFromRow(linearSystem, arrayRow, false);
        }
        this.rowCount = 0;
    }
}
