/*
 * Generator base that draws from the Random supplied by getRandom().
 */
package app.random;

import java.util.Random;

public abstract class JavaRandomBase extends RandomBase {

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits, e.g. 3 gives 0..7; the mask turns bitCount 0 into 0.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();
}
