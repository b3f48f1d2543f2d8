package i0;

import androidx.compose.runtime.Composer;

/** androidx.compose.runtime.Composer, as the decompiled composables name it. */
public interface m_2 extends Composer {
}
