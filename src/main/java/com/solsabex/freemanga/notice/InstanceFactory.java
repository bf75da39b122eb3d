/*
 * Supplies one shared, zero-argument function object whose invoke builds a new
 * ScreenTraceReceiver. ScreenTraceReceiver passes INSTANCE to a synchronized lazy holder, which
 * calls it when the receiver is first needed.
 */
package com.solsabex.freemanga.notice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Creates the lazily held ScreenTraceReceiver instance.
 */
final class InstanceFactory extends Lambda<ScreenTraceReceiver> implements Function0<ScreenTraceReceiver> {
   public static final InstanceFactory INSTANCE;

   @Override
   @NotNull
   public final ScreenTraceReceiver invoke() {
      return new ScreenTraceReceiver();
   }

   InstanceFactory() {
      // The argument 0 is the function's arity, matching invoke, which takes no parameters.
      super(0);
   }

   static {
      InstanceFactory factory = new InstanceFactory();
      INSTANCE = factory;
   }
}
