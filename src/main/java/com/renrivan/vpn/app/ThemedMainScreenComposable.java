package com.renrivan.vpn.app;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import y3.e_2;

import z3.i_2;

final class ThemedMainScreenComposable extends i_2 implements e_2 {
   public static final ThemedMainScreenComposable INSTANCE = new ThemedMainScreenComposable();

   public ThemedMainScreenComposable() {
      super(2);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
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

      // Flags 6 go unchanged with the content lambda. Reading INSTANCE first runs the static block
      // that sets mainScreenLambda.
      MainActivityKt.RenrivanVPNTheme(MainActivityComposables.INSTANCE.getMainScreenLambda(), composer, 6);
   }
}
