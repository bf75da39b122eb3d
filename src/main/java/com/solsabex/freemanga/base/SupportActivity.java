package com.solsabex.freemanga.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that forwards its Fragmentation callbacks to the activity delegate.
 */
public class SupportActivity extends RxAppCompatActivity implements me.yokeyword.fragmentation.d {


    /**
     * One delegate per activity; each Fragmentation callback below is forwarded to it.
     */
    me.yokeyword.fragmentation.f fragmentationDelegate = new me.yokeyword.fragmentation.f(this);

    public <T extends me.yokeyword.fragmentation.e> T findFragment(Class<T> fragmentClass) {
        return me.yokeyword.fragmentation.h.b(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate's result is true, super.dispatchTouchEvent() is not called.
        return fragmentationDelegate.d(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public FragmentAnimator j() {
        return fragmentationDelegate.r();
    }

    @Override
    public void onBackPressed() {
        // Back handling goes only to the delegate; super.onBackPressed() is never called here.
        fragmentationDelegate.o();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate gets the saved state after super.onCreate(), and again after
        // onPostCreate().
        fragmentationDelegate.q(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is called before super.onDestroy().
        fragmentationDelegate.s();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.t(savedInstanceState);
    }

    @Override
    public FragmentAnimator p() {
        return fragmentationDelegate.g();
    }

    @Override
    public void post(final Runnable runnable) {
        fragmentationDelegate.y(runnable);
    }

    @Override
    public void q() {
        fragmentationDelegate.p();
    }

    @Override
    public me.yokeyword.fragmentation.f t() {
        return fragmentationDelegate;
    }

    @Override
    public me.yokeyword.fragmentation.b x() {
        return fragmentationDelegate.e();
    }

    @Override
    public void y(FragmentAnimator fragmentAnimator) {
        fragmentationDelegate.B(fragmentAnimator);
    }
}
