// Stand-in for Fragmentation for androidx (me.yokeyword:fragmentationx, not served): what a
// support fragment forwards to. It follows the fragment's visibility (resumed, not hidden, user
// visible hint, parent visible) and calls back onLazyInitView on the first visibility after a view
// is made, then onSupportVisible / onSupportInvisible on each change, passing changes on to child
// support fragments. Its own onLazyInitView/onSupportVisible/... are the library's empty hooks.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentActivity mActivity;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mSaveInstanceState;
    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.mSupportF = support;
        this.mFragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        }
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
    }

    /** No transaction here sets animations, so the framework's default (none) is kept. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!mFragment.isResumed()) {
            return;
        }
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mFragment.isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        } else if (mIsFirstVisible) {
            // As the library does: the first visibility from the hint is posted, so the fragment's
            // own setUserVisibleHint override has run when onLazyInitView comes.
            mHandler.post(() -> {
                if (mFragment.isResumed() && shouldBeVisible()) {
                    dispatchSupportVisible(true);
                }
            });
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    /** The next view gets its own onLazyInitView. */
    public void onDestroyView() {
        mIsSupportVisible = false;
        mIsFirstVisible = true;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    private boolean shouldBeVisible() {
        if (!mFragment.isAdded() || mFragment.isHidden() || !mFragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = mFragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment) {
                ((ISupportFragment) child).getSupportDelegate().onParentVisibilityChanged(visible);
            }
        }
    }

    private void onParentVisibilityChanged(boolean parentVisible) {
        if (!parentVisible) {
            dispatchSupportVisible(false);
        } else if (mFragment.isResumed() && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    /** Nothing starts fragments in single-task mode here, so there is no later onNewBundle to keep it for. */
    public void putNewBundle(Bundle newBundle) {
    }

    /** Nothing starts fragments for a result here, so the result has no receiver. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void enqueueAction(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    /** The activity's animator when it is a support activity, else none. */
    public FragmentAnimator onCreateFragmentAnimator() {
        if (mActivity instanceof ISupportActivity) {
            return ((ISupportActivity) mActivity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator;
    }

    /** How long this fragment's exit animation runs, 0 without one. */
    public long getExitAnimDuration() {
        int exit = getFragmentAnimator() == null ? 0 : getFragmentAnimator().getExit();
        if (exit == 0 || mActivity == null) {
            return 0;
        }
        return AnimationUtils.loadAnimation(mActivity, exit).getDuration();
    }
}
