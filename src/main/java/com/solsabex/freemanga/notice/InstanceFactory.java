package com.solsabex.freemanga.notice;

import mediation.a5.a;
import mediation.reflect.m0;
import mediation.annotation.d;

/**
 * Creates the lazily held ScreenTraceReceiver instance.
 */
final class InstanceFactory extends m0<ScreenTraceReceiver> implements a<ScreenTraceReceiver> {
   /**
    * This one factory is handed to the lazy holder. Each invoke builds a new receiver, so only the
    * lazy wrapper keeps a single instance.
    */
   public static final InstanceFactory INSTANCE;

   @Override
   @d
   public final ScreenTraceReceiver invoke() {
      return new ScreenTraceReceiver();
   }

   InstanceFactory() {
      super(0);
   }

   static {
      InstanceFactory factory = new InstanceFactory();
      INSTANCE = factory;
   }
}
