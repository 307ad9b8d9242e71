/*
 * Identifies one output of a TensorFlow graph operation by its operation and output index.
 * Equality and hashing cover both parts so instances can serve as map keys. Its description
 * queries the output's shape and data type through native lookups.
 */
package app.tf;

import java.util.Arrays;

import org.tensorflow.Graph;
import org.tensorflow.Operation;

public final class OperationOutput<T> {

    /**
     * The operation that produces this output.
     */
    public final Operation operation;

    /**
     * Position of this output among the outputs of its operation.
     */
    public final int index;

    public OperationOutput(Operation operation, int index) {
        this.operation = operation;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof OperationOutput) {
            OperationOutput<?> that = (OperationOutput<?>) o;
            return this.index == that.index
                    && this.operation.equals(that.operation);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{operation, index});
    }

    @Override
    public String toString() {
        String shape;
        org.tensorflow.a_2 dtype;
        // Each native lookup runs under its own reference, and finally closes that reference even
        // when the call throws.
        Graph.b_2 shapeRef = operation.b.a();
        long[] s;
        try {
            s = Operation.shape(shapeRef.a(), operation.a, index);
        } finally {
            shapeRef.close();
        }
        if (s == null) {
            shape = "<unknown>";
        } else {
            // Unknown dimensions come back as -1 and print as ?, so shape {-1, 224} becomes [?,
            // 224]; a null array prints as <unknown>.
            shape = Arrays.toString(s).replace("-1", "?");
        }
        Graph.b_2 dtypeRef = operation.b.a();
        try {
            dtype = org.tensorflow.a_2.a(Operation.dtype(dtypeRef.a(), operation.a, index));
        } finally {
            dtypeRef.close();
        }

        return String.format("<%s '%s:%d' shape=%s dtype=%s>",
                operation.b(),
                operation.a(),
                index, shape, dtype);
    }
}
