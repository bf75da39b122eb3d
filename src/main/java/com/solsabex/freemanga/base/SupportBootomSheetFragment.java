package com.solsabex.freemanga.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Bottom sheet dialog fragment that forwards its lifecycle and Fragmentation callbacks to the fragment delegate.
 */
public class SupportBootomSheetFragment extends RxAppCompatDialogFragment implements me.yokeyword.fragmentation.e {
    /**
     * Created with the field, so the delegate exists before any lifecycle callback reaches it.
     */
    final me.yokeyword.fragmentation.g fragmentationDelegate = new me.yokeyword.fragmentation.g(this);
    protected FragmentActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentationDelegate.H(savedInstanceState);
    }

    @Override
    public void F0(Bundle savedInstanceState) {
        // Interface callbacks like this one go straight to the delegate and call no superclass
        // method.
        fragmentationDelegate.g0(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentationDelegate.I(transit, enter, nextAnim);
    }

    @Override
    public boolean q() {
        return fragmentationDelegate.G();
    }

    @Override
    public FragmentAnimator p() {
        return fragmentationDelegate.s();
    }

    @Override
    public void y(FragmentAnimator fragmentAnimator) {
        fragmentationDelegate.k0(fragmentAnimator);
    }

    @Override
    public void post(final Runnable runnable) {
        fragmentationDelegate.f0(runnable);
    }

    @Override
    public void i1(int requestCode, int resultCode, Bundle data) {
        fragmentationDelegate.N(requestCode, resultCode, data);
    }

    @Override
    public void u0(int resultCode, Bundle bundle) {
        fragmentationDelegate.l0(resultCode, bundle);
    }

    @Override
    public void V(Runnable runnable) {
        fragmentationDelegate.j(runnable);
    }

    @Override
    public FragmentAnimator j() {
        return fragmentationDelegate.J();
    }

    @Override
    public void M(Bundle savedInstanceState) {
        fragmentationDelegate.Q(savedInstanceState);
    }

    @Override
    public void S0(@Nullable Bundle savedInstanceState) {
        fragmentationDelegate.P(savedInstanceState);
    }

    @Override
    public void Z() {
        fragmentationDelegate.U();
    }

    /**
     * Final, so subclasses cannot change this result.
     */
    @Override
    public final boolean G() {
        return fragmentationDelegate.z();
    }

    @Override
    public void I0(Bundle bundle) {
        fragmentationDelegate.M(bundle);
    }

    @Override
    public void T0() {
        fragmentationDelegate.V();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The delegate is called after the framework has stored the new hint.
        fragmentationDelegate.m0(isVisibleToUser);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a BottomSheetDialog using this fragment's theme.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public me.yokeyword.fragmentation.g t() {
        return fragmentationDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentationDelegate.F(activity);
        // activity is read from the delegate after it has been given the attaching activity, not
        // from the parameter.
        this.activity = fragmentationDelegate.m();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.solsabex.freemanga.R();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentationDelegate.E(savedInstanceState);
    }

    @Override
    public me.yokeyword.fragmentation.b x() {
        return fragmentationDelegate.k();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes its state after super has filled outState.
        fragmentationDelegate.T(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The delegate sees the new hidden flag after super has handled it.
        fragmentationDelegate.O(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentationDelegate.S();
    }

    @Override
    public void onDestroyView() {
        // In teardown the delegate runs before super, while the view and fragment state still
        // exist.
        fragmentationDelegate.L();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragmentationDelegate.K();
        super.onDestroy();
    }
}
