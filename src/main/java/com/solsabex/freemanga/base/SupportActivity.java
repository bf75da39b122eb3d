/*
 * Adds the Fragmentation library to an RxAppCompatActivity by keeping one SupportActivityDelegate
 * and routing touch, back, animator, post and transaction calls to it. The delegate starts after
 * super.onCreate() and super.onPostCreate(), and it is stopped before super.onDestroy().
 */
package com.solsabex.freemanga.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that forwards its Fragmentation callbacks to the activity delegate.
 */
public class SupportActivity extends RxAppCompatActivity implements me.yokeyword.fragmentation.ISupportActivity {


    /**
     * Built with the instance, before onCreate(), so every forwarding method already has a
     * delegate to call.
     */
    me.yokeyword.fragmentation.SupportActivityDelegate fragmentationDelegate = new me.yokeyword.fragmentation.SupportActivityDelegate(this);

    public <T extends me.yokeyword.fragmentation.ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Looks up a fragment of the given class in this activity's support fragment manager.
        return me.yokeyword.fragmentation.SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate may consume the event; normal dispatch runs only when it returns false.
        return fragmentationDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentationDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here; back handling is left to the delegate.
        fragmentationDelegate.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentationDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Delegate cleanup runs before the activity's own teardown.
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentationDelegate.getFragmentAnimator();
    }

    @Override
    public void post(final Runnable runnable) {
        fragmentationDelegate.post(runnable);
    }

    @Override
    public void onBackPressedSupport() {
        fragmentationDelegate.onBackPressedSupport();
    }

    @Override
    public me.yokeyword.fragmentation.SupportActivityDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return fragmentationDelegate.extraTransaction();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentationDelegate.setFragmentAnimator(fragmentAnimator);
    }
}
