/*
 * Wraps one int in a public, mutable field; of(...) is a shorthand for the constructor.
 */
package app.util;

public class IntWrapper {

    public int value;

    public IntWrapper(int value) {
        this.value = value;
    }

    public static IntWrapper of(int value) {
        return new IntWrapper(value);
    }

    public int getValue() {
        return value;
    }
}
