package i0

/** androidx.compose.runtime.SkippableUpdater (the boxed value class) over the composer. */
class k2_2(@JvmField val composer: q_2)
