package v

/** LazyListInterval: the key, content type and content of a run of items. */
class f_2(
    @JvmField val key: y3.c_2?,
    @JvmField val type: y3.c_2,
    @JvmField val item: q0.b_2,
)
