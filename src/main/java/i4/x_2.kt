package i4

import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines.CoroutineScope. */
interface x_2 : CoroutineScope
