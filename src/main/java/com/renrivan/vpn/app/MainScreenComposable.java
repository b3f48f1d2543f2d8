package com.renrivan.vpn.app;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import y3.e_2;

import z3.i_2;

final class MainScreenComposable extends i_2 implements e_2 {
   public static final MainScreenComposable INSTANCE = new MainScreenComposable();

   public MainScreenComposable() {
      super(2);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The raw flags must be a Number, or this throws ClassCastException.
      invoke((m_2)composer, ((Number)changed).intValue());
      return j_2.a;
   }

   public final void invoke(m_2 composer, int changed) {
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
