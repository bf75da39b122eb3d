package com.solsabex.freemanga.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.utils.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 1,
   d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u0007\u00a2\u0006\u0004\b\t\u0010\nJ#\u0010\u0007\u001a\u00020\u00062\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\f",
   d2 = {"Lcom/solsabex/freemanga/notice/ScreenTraceReceiver;", "Landroid/content/BroadcastReceiver;", "Landroid/content/Context;", "context", "Landroid/content/Intent;", "intent", "", "onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", "<init>", "()V", "Companion", "app_gpRelease"},
   pn = "",
   xi = 0,
   xs = ""
)
public final class ScreenTraceReceiver extends BroadcastReceiver {
   private static final String TAG = "ScreenTraceReceiver";
   private static final String KEY_ACTIVE_WINDOW = "ACTIVE_WINDOW";
   public static final ScreenTraceReceiver.Companion Companion = new ScreenTraceReceiver.Companion((DefaultConstructorMarker)null);
   private static final Lazy instance$delegate;

   public static final Lazy getInstance() {
      return instance$delegate;
   }

   @Override
   public void onReceive(@Nullable Context context, @Nullable Intent intent) {
      CharSequence action;
      if (intent != null) {
         action = intent.getAction();
      } else {
         action = null;
      }

      if (TextUtils.equals(action, "android.intent.action.USER_PRESENT")
         && AppPreferences.getInstance().getBoolean("ACTIVE_WINDOW", true)
         && NEWSApplication.isBackground()) {
         try {
            AppPreferences.getInstance().putBoolean("ACTIVE_WINDOW", false);
            if (context != null) {
               Intent noticeIntent = new Intent(context, NoticeActivity.class);
               // no animation, new task
               noticeIntent.addFlags(65536);
               noticeIntent.addFlags(268435456);
               context.startActivity(noticeIntent);
            }
         } catch (Exception ignored) {
         }
      }

   }

   @JvmStatic
   public static final void register(@NotNull Context context) {
      Companion.register(context);
   }

   @JvmStatic
   public static final void clearActiveFlag() {
      Companion.clearActiveFlag();
   }

   @JvmStatic
   public static final void unregister(@NotNull Context context) {
      Companion.unregister(context);
   }

   static {
      Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
      instance$delegate = lazy;
   }

   public static final class Companion {
      static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScreenTraceReceiver.Companion.class), "sInstance", "getSInstance()Lcom/solsabex/freemanga/notice/ScreenTraceReceiver;"))};

      private Companion() {
      }

      @JvmStatic
      public final void register(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         context.registerReceiver(this.getReceiver(), new IntentFilter("android.intent.action.USER_PRESENT"));
      }

      @JvmStatic
      public final void clearActiveFlag() {
         AppPreferences.getInstance().remove("ACTIVE_WINDOW");
      }

      @JvmStatic
      public final void unregister(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         context.unregisterReceiver(this.getReceiver());
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final ScreenTraceReceiver getReceiver() {
         Lazy lazy = ScreenTraceReceiver.getInstance();
         Companion companion = ScreenTraceReceiver.Companion;
         KProperty property = $$delegatedProperties[0];
         return (ScreenTraceReceiver)lazy.getValue();
      }
   }
}
