/*
 * Holds two shared Function2 objects built once at class load: one wraps MainScreenComposable, the
 * other wraps ThemedMainScreenComposable, which reads the first back through getMainScreenLambda.
 */
package com.renrivan.vpn.app;

import kotlin.jvm.functions.Function2;

import q0.b_2;

public final class MainActivityComposables {
   public static final MainActivityComposables INSTANCE;
   /**
    * These fields are public and not final, so assigning them changes what the getters return.
    */
   public static Function2 mainScreenLambda;
   public static Function2 themedMainScreenLambda;

   static {
      MainActivityComposables instance = new MainActivityComposables();
      INSTANCE = instance;
      MainScreenComposable mainScreen = MainScreenComposable.INSTANCE;
      mainScreenLambda = new b_2(1662859358, mainScreen, false);
      ThemedMainScreenComposable themedMainScreen = ThemedMainScreenComposable.INSTANCE;
      themedMainScreenLambda = new b_2(724770361, themedMainScreen, false);
   }

   public final Function2 getMainScreenLambda() {
      return mainScreenLambda;
   }

   public final Function2 getThemedMainScreenLambda() {
      return themedMainScreenLambda;
   }
}
