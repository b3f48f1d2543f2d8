/*
 * Supplies JavaRandomBase with the Random held by randomHolder, fetched on each draw.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import threads.IndexedThreadLocal;

public final class ThreadLocalRandomSource extends JavaRandomBase {

    public final IndexedThreadLocal randomHolder;

    {
        randomHolder = new IndexedThreadLocal(1);
    }

    @Override
    public final Random getRandom() {
        Random random = (Random) randomHolder.get();
        // Throws if the holder yields null rather than passing null to the draw methods.
        Intrinsics.checkNotNullExpressionValue(random, "get(...)");
        return random;
    }

    public ThreadLocalRandomSource() {
    }
}
