package sdk

/** The Android SDK level read reflectively, as the Kotlin stdlib does; null off Android. */
object SdkVersion {
    @JvmField
    val version: Int? = runCatching {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").getInt(null)
    }.getOrNull()
}
