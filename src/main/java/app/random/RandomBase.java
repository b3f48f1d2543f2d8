/*
 * Abstract generator whose subclasses supply bit and int draws, from which nextIntRange builds
 * uniform values in [from, until); IMPLEMENTATION picks the concrete source once, when the class
 * loads.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import jdkrandom.PlatformRandom;

import sdk.SdkVersion;

/**
 * Base of the random generators.
 * The implementation is chosen according to the SDK version.
 */
public abstract class RandomBase {

    public static final DefaultRandom DEFAULT = new DefaultRandom();

    public static final JavaRandomBase IMPLEMENTATION;
    static {
        // A known version below 34 gets ThreadLocalRandomSource; a null or higher version gets
        // PlatformRandom.
        IMPLEMENTATION = (SdkVersion.version != null
                && SdkVersion.version < 34)
                ? new ThreadLocalRandomSource()
                : new PlatformRandom();
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();

    public int nextIntRange(int from, int until) {
        int bits;
        int result;
        if (until <= from) {
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(until, "until");
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").".toString());
        }
        int n2 = until - from;
        if (n2 <= 0 && n2 != Integer.MIN_VALUE) {
            // The range does not fit into int: draw until the value falls inside.
            do {
                result = nextInt2();
            } while (from > result || result >= until);
            return result;
        } else if ((n2 & -n2) == n2) {
            return from + nextBits(31 - Integer.numberOfLeadingZeros(n2));
        } else {
            int positive;
            do {
                int result3 = nextInt2();
                positive = result3 >>> 1;
                bits = positive % n2;
            } while ((positive - bits) + (n2 - 1) < 0);
            return from + bits;
        }
    }
}
