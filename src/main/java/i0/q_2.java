/*
 * Wraps a Compose Composer so that callers get both the Composer interface and short-named
 * helpers, all forwarding to the wrapped composer c. Each forwarding method first runs flush,
 * which hands every restart block stored in a pending x1_2 to its scope. All of them except B then
 * run sync, which copies c's inserting flag and compound key hash into O and P so they can be read
 * as fields. Only v records the scopes it returns, and the next flush drains that list, so a block
 * stored in an x1_2 must be written before the next call on this composer.
 */
package i0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.ArrayList;

/**
 * androidx.compose.runtime.ComposerImpl as the decompiled composables use it: a Composer that
 * delegates to the real one, with the R8 names of its members and the private fields the code
 * reads (O inserting, P compoundKeyHash, a applier), kept current after every call.
 */
public class q_2 implements Composer {
    /**
     * The wrapped composer that each forwarded call reaches; b_2.unwrap hands it to library code
     * in place of this wrapper.
     */
    public final Composer c;
    /**
     * A copy of c.getInserting(), taken in the constructor and after each call that runs sync;
     * calls made on c directly do not refresh it.
     */
    public boolean O;
    /**
     * A copy of c.getCompoundKeyHash(), refreshed the same way as O; the method P() is a separate
     * member with the same name.
     */
    public int P;
    /**
     * Built once from the applier c reports at construction; getApplier() returns c's applier
     * itself, not this wrapper.
     */
    public final d_2 a;
    /**
     * Holds scopes returned by v() whose restart block may still be waiting; each flush empties
     * the list.
     */
    private final ArrayList<x1_2> restartScopes = new ArrayList<>();

    public q_2(Composer composer) {
        c = composer;
        a = new d_2(composer.getApplier());
        sync();
    }

    private void sync() {
        O = c.getInserting();
        P = c.getCompoundKeyHash();
    }

    /** Hands the restart blocks written since the last call to their real scopes. */
    public final void flush() {
        // x1_2.flush passes a block on only when one is set, and then clears it, so flushing a
        // scope again without a new block does nothing.
        for (x1_2 scope : restartScopes) {
            scope.flush();
        }
        // Once the list is cleared, a scope is no longer reached from here, so its restart block
        // has to be stored before the next call on this composer.
        restartScopes.clear();
    }

    /**
     * Returns c's own result rather than this wrapper, so calls made on that result skip flush and
     * sync.
     */
    public final Composer V(int key) { flush(); Composer r = c.startRestartGroup(key); sync(); return r; }
    /**
     * This is the one forwarding helper that returns without running sync.
     */
    public final boolean B() { flush(); return c.getSkipping(); }
    public final void P() { flush(); c.skipToGroupEnd(); sync(); }
    public final void U(int key) { flush(); c.startReplaceableGroup(key); sync(); }

    /** rememberedValue, with the empty slot given as l_2.h. */
    public final Object K() {
        // Flushing first lets a pending restart block reach its scope before the slot is read.
        flush();
        Object value = c.rememberedValue();
        sync();
        // Composer.Empty is matched by identity and replaced with l_2.h, so callers test for an
        // empty slot against l_2.h; null and all other values pass through unchanged.
        return value == Composer.Companion.getEmpty() ? l_2.h : value;
    }

    public final void g0(Object value) { flush(); c.updateRememberedValue(value); sync(); }

    /** R8's inlined ComposerImpl.end(isNode): endNode for a node, else endReplaceableGroup. */
    public final void t(boolean isNode) {
        // isNode chooses what is closed: true ends the current node with endNode, and false ends a
        // replaceable group. r.q1_2.c calls this four times in a row with its own flags.
        flush();
        if (isNode) {
            c.endNode();
        } else {
            c.endReplaceableGroup();
        }
        sync();
    }

    public final x1_2 v() {
        flush();
        // Flush runs before the group is ended, so blocks stored in scopes from earlier v() calls
        // are handed on first.
        ScopeUpdateScope scope = c.endRestartGroup();
        sync();
        // A null scope is returned as null and nothing is recorded, so callers must check for null
        // before storing a block.
        if (scope == null) {
            return null;
        }
        // The caller stores its restart block in the wrapper's field d; the next flush adapts it
        // with b_2.adapt and passes it to updateScope.
        x1_2 restart = new x1_2(scope);
        restartScopes.add(restart);
        return restart;
    }

    /**
     * The key's CompositionLocal is read and its value passed through b_2.wrap, so for example a
     * Color comes back as an a1.t_2 of its packed Long, and a Composer comes back as a q_2.
     */
    public final Object m(k3_2 local) { flush(); Object r = q0.b_2.wrap(c.consume(local.a)); sync(); return r; }
    /**
     * g, i, e and h report, through changed or changedInstance, whether the value differs from the
     * one stored at the current slot.
     */
    public final boolean g(Object value) { flush(); boolean r = c.changed(value); sync(); return r; }
    public final boolean i(Object value) { flush(); boolean r = c.changedInstance(value); sync(); return r; }
    public final boolean e(int value) { flush(); boolean r = c.changed(value); sync(); return r; }
    public final boolean h(boolean value) { flush(); boolean r = c.changed(value); sync(); return r; }
    /**
     * Each call wraps the current composition local map in a new r1_2.
     */
    public final r1_2 p() { flush(); r1_2 r = new r1_2(c.getCurrentCompositionLocalMap()); sync(); return r; }
    public final void X() { flush(); c.startReusableNode(); sync(); }
    public final void o(o1.j_2 factory) { flush(); c.createNode(factory.a); sync(); }
    public final void j0() { flush(); c.useNode(); sync(); }

    /**
     * The Composer overrides below repeat the same flush, forward and sync pattern, so code
     * holding this object as a plain Composer still delivers pending restart blocks and keeps O
     * and P current.
     */
    @Override public androidx.compose.runtime.Applier<?> getApplier() { flush(); androidx.compose.runtime.Applier<?> r = c.getApplier(); sync(); return r; }
    @Override public boolean getInserting() { flush(); boolean r = c.getInserting(); sync(); return r; }
    @Override public boolean getSkipping() { flush(); boolean r = c.getSkipping(); sync(); return r; }
    @Override public boolean getDefaultsInvalid() { flush(); boolean r = c.getDefaultsInvalid(); sync(); return r; }
    @Override public androidx.compose.runtime.RecomposeScope getRecomposeScope() { flush(); androidx.compose.runtime.RecomposeScope r = c.getRecomposeScope(); sync(); return r; }
    @Override public java.lang.Object getRecomposeScopeIdentity() { flush(); java.lang.Object r = c.getRecomposeScopeIdentity(); sync(); return r; }
    @Override public int getCompoundKeyHash() { flush(); int r = c.getCompoundKeyHash(); sync(); return r; }
    @Override public void startReplaceableGroup(int p0) { flush(); c.startReplaceableGroup(p0); sync(); }
    @Override public void endReplaceableGroup() { flush(); c.endReplaceableGroup(); sync(); }
    @Override public void startReplaceGroup(int p0) { flush(); c.startReplaceGroup(p0); sync(); }
    @Override public void endReplaceGroup() { flush(); c.endReplaceGroup(); sync(); }
    @Override public void startMovableGroup(int p0, java.lang.Object p1) { flush(); c.startMovableGroup(p0, p1); sync(); }
    @Override public void endMovableGroup() { flush(); c.endMovableGroup(); sync(); }
    @Override public void startDefaults() { flush(); c.startDefaults(); sync(); }
    @Override public void endDefaults() { flush(); c.endDefaults(); sync(); }
    @Override public androidx.compose.runtime.Composer startRestartGroup(int p0) { flush(); androidx.compose.runtime.Composer r = c.startRestartGroup(p0); sync(); return r; }
    /**
     * Unlike v(), this returns c's scope itself and records nothing, so flush never hands on a
     * block for it.
     */
    @Override public androidx.compose.runtime.ScopeUpdateScope endRestartGroup() { flush(); androidx.compose.runtime.ScopeUpdateScope r = c.endRestartGroup(); sync(); return r; }
    @Override public void insertMovableContent(androidx.compose.runtime.MovableContent<?> p0, java.lang.Object p1) { flush(); c.insertMovableContent(p0, p1); sync(); }
    @Override public void insertMovableContentReferences(java.util.List<kotlin.Pair<androidx.compose.runtime.MovableContentStateReference, androidx.compose.runtime.MovableContentStateReference>> p0) { flush(); c.insertMovableContentReferences(p0); sync(); }
    @Override public void sourceInformation(java.lang.String p0) { flush(); c.sourceInformation(p0); sync(); }
    @Override public void sourceInformationMarkerStart(int p0, java.lang.String p1) { flush(); c.sourceInformationMarkerStart(p0, p1); sync(); }
    @Override public void sourceInformationMarkerEnd() { flush(); c.sourceInformationMarkerEnd(); sync(); }
    @Override public void skipToGroupEnd() { flush(); c.skipToGroupEnd(); sync(); }
    @Override public void deactivateToEndGroup(boolean p0) { flush(); c.deactivateToEndGroup(p0); sync(); }
    @Override public void skipCurrentGroup() { flush(); c.skipCurrentGroup(); sync(); }
    @Override public void startNode() { flush(); c.startNode(); sync(); }
    @Override public void startReusableNode() { flush(); c.startReusableNode(); sync(); }
    @Override public <T> void createNode(kotlin.jvm.functions.Function0<? extends T> p0) { flush(); c.createNode(p0); sync(); }
    @Override public void useNode() { flush(); c.useNode(); sync(); }
    @Override public void endNode() { flush(); c.endNode(); sync(); }
    @Override public void startReusableGroup(int p0, java.lang.Object p1) { flush(); c.startReusableGroup(p0, p1); sync(); }
    @Override public void endReusableGroup() { flush(); c.endReusableGroup(); sync(); }
    @Override public void disableReusing() { flush(); c.disableReusing(); sync(); }
    @Override public void enableReusing() { flush(); c.enableReusing(); sync(); }
    @Override public int getCurrentMarker() { flush(); int r = c.getCurrentMarker(); sync(); return r; }
    @Override public void endToMarker(int p0) { flush(); c.endToMarker(p0); sync(); }
    @Override public <V, T> void apply(V p0, kotlin.jvm.functions.Function2<? super T, ? super V, kotlin.Unit> p1) { flush(); c.apply(p0, p1); sync(); }
    @Override public java.lang.Object joinKey(java.lang.Object p0, java.lang.Object p1) { flush(); java.lang.Object r = c.joinKey(p0, p1); sync(); return r; }
    /**
     * Unlike K(), this returns Composer.Empty as it is.
     */
    @Override public java.lang.Object rememberedValue() { flush(); java.lang.Object r = c.rememberedValue(); sync(); return r; }
    @Override public void updateRememberedValue(java.lang.Object p0) { flush(); c.updateRememberedValue(p0); sync(); }
    @Override public boolean changed(java.lang.Object p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(boolean p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(char p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(byte p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(short p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(int p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(float p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(long p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changed(double p0) { flush(); boolean r = c.changed(p0); sync(); return r; }
    @Override public boolean changedInstance(java.lang.Object p0) { flush(); boolean r = c.changedInstance(p0); sync(); return r; }
    @Override public void recordUsed(androidx.compose.runtime.RecomposeScope p0) { flush(); c.recordUsed(p0); sync(); }
    @Override public void recordSideEffect(kotlin.jvm.functions.Function0<kotlin.Unit> p0) { flush(); c.recordSideEffect(p0); sync(); }
    /**
     * Unlike p(), this returns the map itself, not an r1_2.
     */
    @Override public androidx.compose.runtime.CompositionLocalMap getCurrentCompositionLocalMap() { flush(); androidx.compose.runtime.CompositionLocalMap r = c.getCurrentCompositionLocalMap(); sync(); return r; }
    /**
     * Unlike m(), this returns the local's value without passing it through b_2.wrap.
     */
    @Override public <T> T consume(androidx.compose.runtime.CompositionLocal<T> p0) { flush(); T r = c.consume(p0); sync(); return r; }
    @Override public void startProviders(androidx.compose.runtime.ProvidedValue<?>[] p0) { flush(); c.startProviders(p0); sync(); }
    @Override public void endProviders() { flush(); c.endProviders(); sync(); }
    @Override public void startProvider(androidx.compose.runtime.ProvidedValue<?> p0) { flush(); c.startProvider(p0); sync(); }
    @Override public void endProvider() { flush(); c.endProvider(); sync(); }
    @Override public androidx.compose.runtime.tooling.CompositionData getCompositionData() { flush(); androidx.compose.runtime.tooling.CompositionData r = c.getCompositionData(); sync(); return r; }
    @Override public void collectParameterInformation() { flush(); c.collectParameterInformation(); sync(); }
    @Override public androidx.compose.runtime.CompositionContext buildContext() { flush(); androidx.compose.runtime.CompositionContext r = c.buildContext(); sync(); return r; }
    @Override public kotlin.coroutines.CoroutineContext getApplyCoroutineContext() { flush(); kotlin.coroutines.CoroutineContext r = c.getApplyCoroutineContext(); sync(); return r; }
    @Override public androidx.compose.runtime.ControlledComposition getComposition() { flush(); androidx.compose.runtime.ControlledComposition r = c.getComposition(); sync(); return r; }
    @Override public void disableSourceInformation() { flush(); c.disableSourceInformation(); sync(); }
}
