/*
 * Collects double values into a fixed-size array, with the write position kept by
 * PrimitiveSpreadBuilder. toArray hands values and a new array of size() to the base class's
 * toArray.
 */
package mediation.reflect;

import mediation.annotation.NotNull;

public final class DoubleList extends PrimitiveSpreadBuilder<double[]> {
    private final double[] values;

    public DoubleList(int size) {
        super(size);
        values = new double[size];
    }

    public final void add(double value) {
        double[] array = values;
        int position = getPosition();
        // The position read before the increment is the slot written, so the first add fills index
        // 0.
        this.setPosition(position + 1);
        array[position] = value;
    }

    @Override
    protected int getSize(@NotNull double[] $this$size) {
        IntrinsicChecks.checkNotNullParameter($this$size, "$this$getSize");
        return $this$size.length;
    }

    @NotNull
    public final double[] toArray() {
        return toArray(values, new double[size()]);
    }
}
