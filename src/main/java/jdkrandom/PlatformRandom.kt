package jdkrandom

import app.random.JavaRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** kotlin.random.jdk8.PlatformThreadLocalRandom: a Random backed by ThreadLocalRandom. */
class PlatformRandom : JavaRandomBase() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
