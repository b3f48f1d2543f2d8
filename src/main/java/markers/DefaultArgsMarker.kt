package markers

/** kotlin.jvm.internal.DefaultConstructorMarker: the last argument of a default-argument constructor, never read. */
class DefaultArgsMarker private constructor()
