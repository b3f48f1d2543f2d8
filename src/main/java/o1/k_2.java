/*
 * Holds ComposeUiNode's node constructor and three property setters, each wrapped once in a static
 * field for code that creates and sets up layout nodes.
 */
package o1;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion's constructor and setters. */
public final class k_2 {
    /**
     * q_2.o passes this factory's function to createNode.
     */
    public static final j_2 b = new j_2(ComposeUiNode.Companion.getConstructor());
    public static final i_2 d = new i_2(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final i_2 e = new i_2(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final i_2 f = new i_2(ComposeUiNode.Companion.getSetCompositeKeyHash());

    private k_2() {
    }
}
