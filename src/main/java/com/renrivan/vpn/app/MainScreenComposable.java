/*
 * Stateless singleton Composable body that renders MainActivityKt.MainScreen unless the changed
 * flags and composer allow skipping.
 */
package com.renrivan.vpn.app;

import androidx.compose.runtime.Composer;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MainScreenComposable extends Lambda implements Function2 {
   public static final MainScreenComposable INSTANCE = new MainScreenComposable();

   public MainScreenComposable() {
      super(2);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the changed flags for the typed overload, then returns Unit to satisfy the generic
      // Function2 contract.
      invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // Skip recomposition when nothing changed.
      if ((changed & 11) == 2) {
         q_2 composerImpl = (q_2)composer;
         if (composerImpl.B()) {
            composerImpl.P();
            return;
         }
      }

      MainActivityKt.MainScreen(composer, 0);
   }
}
