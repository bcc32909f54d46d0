/*
 * Holds two values, possibly of different types, set once in the constructor and read through the
 * two getters.
 */
package gk.skyblock.utils.datastructure.tuples;

public class ImmutableDuplet<A, B> {
    private final A first;
    private final B second;

    public ImmutableDuplet(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
