package com.solsabex.freemanga.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment that forwards its lifecycle and Fragmentation callbacks to the fragment delegate.
 */
public class SupportFragment extends RxFragment implements me.yokeyword.fragmentation.e {
    /**
     * Created with the field, so the delegate is ready before onAttach() and onCreate() forward to
     * it.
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
        // Callbacks like this one are forwarded with no superclass call.
        fragmentationDelegate.g0(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentationDelegate.I(transit, enter, nextAnim);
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
    public FragmentAnimator p() {
        return fragmentationDelegate.s();
    }

    @Override
    public void y(FragmentAnimator fragmentAnimator) {
        fragmentationDelegate.k0(fragmentAnimator);
    }

    @Override
    public void S0(@Nullable Bundle savedInstanceState) {
        fragmentationDelegate.P(savedInstanceState);
    }

    @Override
    public void Z() {
        fragmentationDelegate.U();
    }

    @Override
    public final boolean G() {
        // Final, so subclasses cannot override this result.
        return fragmentationDelegate.z();
    }

    @Override
    public boolean q() {
        return fragmentationDelegate.G();
    }

    @Override
    public void I0(Bundle bundle) {
        fragmentationDelegate.M(bundle);
    }

    @Override
    public void M(Bundle savedInstanceState) {
        fragmentationDelegate.Q(savedInstanceState);
    }

    @Override
    public void T0() {
        fragmentationDelegate.V();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded after super has stored the visibility hint.
        fragmentationDelegate.m0(isVisibleToUser);
    }

    @Override
    public me.yokeyword.fragmentation.g t() {
        return fragmentationDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentationDelegate.F(activity);
        // activity comes from the delegate after it received the attaching activity.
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
        // The delegate adds its state after super has written outState.
        fragmentationDelegate.T(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentationDelegate.O(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super.onResume(), so the fragment is already resumed.
        fragmentationDelegate.S();
    }

    @Override
    public void onDestroyView() {
        // Delegate teardown runs before super, while the view and fragment state still exist.
        fragmentationDelegate.L();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragmentationDelegate.K();
        super.onDestroy();
    }
}
