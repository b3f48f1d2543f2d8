package p1

/** androidx.compose.ui.platform.ClipboardManager. */
interface k1_2
