/*
 * Forwards bit and int draws to RandomBase.IMPLEMENTATION, looked up on each call, so this works
 * even though DEFAULT is built before IMPLEMENTATION is assigned.
 */
package app.random;

import java.io.Serializable;

/**
 * Default implementation of [RandomBase] and [Serializable].
 */
public final class DefaultRandom extends RandomBase implements Serializable {

    @Override
    public final int nextBits(int bitCount) {
        return RandomBase.IMPLEMENTATION.nextBits(bitCount);
    }

    @Override
    public final int nextInt2() {
        return RandomBase.IMPLEMENTATION.nextInt2();
    }

    @Override
    public final int nextIntRange(int from, int until) {
        throw null;
    }

    public DefaultRandom() {
    }
}
