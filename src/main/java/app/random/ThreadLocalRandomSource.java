package app.random;

import java.util.Random;

import checks.NullChecks;

import threads.IndexedThreadLocal;

public final class ThreadLocalRandomSource extends JavaRandomBase {

    public final IndexedThreadLocal randomHolder;

    {
        randomHolder = new IndexedThreadLocal(1);
    }

    @Override
    public final Random getRandom() {
        Random random = (Random) randomHolder.get();
        // A null from randomHolder fails here, so nextBits and nextInt2 never work on null.
        NullChecks.checkExpressionNotNull("get(...)", random);
        return random;
    }

    public ThreadLocalRandomSource() {
    }
}
