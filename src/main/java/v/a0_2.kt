package v

import androidx.compose.foundation.lazy.LazyListScope

/** androidx.compose.foundation.lazy.LazyListScope. */
interface a0_2 : LazyListScope
