/*
 * Exposes ComposeUiNode.Companion as a static field for Java callers.
 */
package o1;

import androidx.compose.ui.node.ComposeUiNode;

/** Holds ComposeUiNode.Companion. */
public final class l_2 {
    public static final ComposeUiNode.Companion e = ComposeUiNode.Companion;

    private l_2() {
    }
}
