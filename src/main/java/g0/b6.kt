package g0

/** The type of Composer.Empty as the decompiled code declares it. */
class b6 internal constructor() {
    override fun toString() = "Empty"
}
