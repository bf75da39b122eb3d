/*
 * Makes a dialog fragment shown as a bottom sheet behave as a Fragmentation fragment. One
 * SupportFragmentDelegate, built with the instance, receives lifecycle, visibility, result and
 * back-press calls. onCreateDialog() returns a BottomSheetDialog instead of the default dialog.
 * Most lifecycle methods call super first and then the delegate, while onDestroyView() and
 * onDestroy() call the delegate first; onAttach() stores the delegate's activity for subclasses.
 */
package com.solsabex.freemanga.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Bottom sheet dialog fragment that forwards its lifecycle and Fragmentation callbacks to the fragment delegate.
 */
public class SupportBootomSheetFragment extends RxAppCompatDialogFragment implements me.yokeyword.fragmentation.ISupportFragment {
    /**
     * Declared final, so getSupportDelegate() always hands out the same delegate that this class
     * forwards to.
     */
    final me.yokeyword.fragmentation.SupportFragmentDelegate fragmentationDelegate = new me.yokeyword.fragmentation.SupportFragmentDelegate(this);
    /**
     * Null until onAttach() runs.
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
        // The base class's animation is not used; the delegate alone picks it.
        return fragmentationDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns the delegate's answer on whether the back press was consumed.
        return fragmentationDelegate.onBackPressedSupport();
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
    public void post(final Runnable runnable) {
        // When the runnable runs is left to the delegate.
        fragmentationDelegate.post(runnable);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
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
    public void onNewBundle(Bundle savedInstanceState) {
        fragmentationDelegate.onNewBundle(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Subclasses that override this keep the delegate's lazy-init handling only by calling
        // super.
        fragmentationDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportInvisible() {
        fragmentationDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        // Declared final, so subclasses cannot change the visibility that the delegate reports.
        return fragmentationDelegate.isSupportVisible();
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        fragmentationDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onSupportVisible() {
        fragmentationDelegate.onSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both the base class and the delegate get the new flag, the base class first.
        fragmentationDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() carries the style set on this fragment, so that style applies to the bottom
        // sheet.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public me.yokeyword.fragmentation.SupportFragmentDelegate getSupportDelegate() {
        return fragmentationDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate must see the activity before its getActivity() is read into the field.
        fragmentationDelegate.onAttach(activity);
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
        // The delegate adds its state to the same Bundle after the base class has written its own.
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
        // The delegate is told before the base class destroys the view.
        fragmentationDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Delegate teardown comes before the base class's onDestroy().
        fragmentationDelegate.onDestroy();
        super.onDestroy();
    }
}
