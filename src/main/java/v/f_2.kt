package v

/** LazyListInterval: the key, content type and content of a run of items. */
class f_2(
    @JvmField val key: (Any?) -> Any??,
    @JvmField val type: (Any?) -> Any?,
    @JvmField val item: q0.b_2,
)
