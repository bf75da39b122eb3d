/*
 * Base for ordinary fragments that joins Fragmentation's stack handling by holding a
 * SupportFragmentDelegate and forwarding calls to it. The RxFragment underneath provides the
 * lifecycle that bindToLifecycle() uses in subclasses. Setup callbacks run super before the
 * delegate, teardown callbacks run the delegate first, and onAttach() copies the delegate's
 * activity into activity for subclasses.
 */
package com.solsabex.freemanga.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment that forwards its lifecycle and Fragmentation callbacks to the fragment delegate.
 */
public class SupportFragment extends RxFragment implements me.yokeyword.fragmentation.ISupportFragment {
    /**
     * Created with the instance and declared final, so all callbacks and getSupportDelegate()
     * share one delegate.
     */
    final me.yokeyword.fragmentation.SupportFragmentDelegate fragmentationDelegate = new me.yokeyword.fragmentation.SupportFragmentDelegate(this);
    /**
     * Null before onAttach(); it is set from the delegate rather than from the method argument.
     */
    protected FragmentActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentationDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void putNewBundle(Bundle savedInstanceState) {
        fragmentationDelegate.putNewBundle(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The delegate decides the animation; the base class's version is not consulted.
        return fragmentationDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void post(final Runnable runnable) {
        // Scheduling of the runnable is left to the delegate.
        fragmentationDelegate.post(runnable);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results sent back from other fragments are handled by the delegate.
        fragmentationDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        fragmentationDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void enqueueAction(Runnable runnable) {
        fragmentationDelegate.enqueueAction(runnable);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentationDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentationDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentationDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // BaseMuliteStateFragment calls this through super before initData(), so the delegate
        // handles lazy init first.
        fragmentationDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportInvisible() {
        fragmentationDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        // Declared final, so the delegate stays the only source of visibility.
        return fragmentationDelegate.isSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns the delegate's answer on whether the back press was consumed.
        return fragmentationDelegate.onBackPressedSupport();
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        fragmentationDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onNewBundle(Bundle savedInstanceState) {
        fragmentationDelegate.onNewBundle(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        fragmentationDelegate.onSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The base class records the hint before the delegate sees it.
        fragmentationDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public me.yokeyword.fragmentation.SupportFragmentDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentationDelegate.onAttach(activity);
        // Read after the delegate's onAttach(), so the delegate has already seen this activity.
        this.activity = fragmentationDelegate.getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentationDelegate.onPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentationDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return fragmentationDelegate.extraTransaction();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate's state goes into the same Bundle after the base class's state.
        fragmentationDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentationDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentationDelegate.onResume();
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before the base class releases the view.
        fragmentationDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Delegate teardown runs ahead of RxFragment's destroy handling.
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }
}
