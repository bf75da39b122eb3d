/*
 * Shows a notice card that slides down from the top of the screen, filled from the ActiveInfo of a
 * bound ActiveService, and closes it with a slide animation. initData binds the service and posts
 * slideIn; the connection callback fills the views and sets targetUri. slideIn schedules
 * hideRunnable 8 seconds after the card lands. Touches on the card drag it sideways or upward and
 * cancel the pending auto-hide; on release the card slides out and the activity finishes, and a
 * tap also opens targetUri or the app. The handler, hideRunnable and the swipe flags are shared by
 * the timer, the touch handler and every slide-out path.
 */
package com.solsabex.freemanga.notice;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.utils.DisplayUtil;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * 顶部弹出的通知窗口，8秒后自动上滑关闭，也可滑动关闭
 */
public class NoticeActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "NoticeActivity";
    private static final String EVENT_CODE = "tzfb";

    /**
     * Writes Glide's bitmap, placeholder and error drawable straight into mIv. It is assigned in
     * initData before the service is bound, so bindInfo finds it set.
     */
    private Target imageTarget;

    @BindView(R.id.layout_parent)
    ViewGroup mParent;
    @BindView(R.id.book_iv)
    ShadowImageView mIv;
    @BindView(R.id.read_tv)
    AppCompatTextView mReadTv;
    @BindView(R.id.book_title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.book_des_tv)
    AppCompatTextView mDesTv;
    @BindView(R.id.content_rl)
    RelativeLayout mContentRl;

    /**
     * Posted 8000 ms after the slide-in ends. Every touch down and every slide-out removes it, so
     * a pending auto-hide cannot start a second animation.
     */
    private Runnable hideRunnable = this::slideOutUp;
    private Handler handler = new Handler();
    /**
     * System touch slop in pixels: moves and final translations within it count as a tap.
     */
    private float touchSlop;
    private int downX;
    private int downY;
    /**
     * Both flags true means the drag direction is still undecided. The first move past the slop
     * leaves exactly one of them true, and release sets both back to true.
     */
    private boolean isHorizontalSwipe = true;
    private boolean isVerticalSwipe = true;
    /**
     * Null makes a click open the app's own launch activity instead of a link.
     */
    private Uri targetUri;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViewsAndListener() {

    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    public void initData() {
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // Makes the status bar transparent on 5.0 and later; on 4.4 the translucent-status flag is
        // set in the window attributes instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
        // From 6.0, dark status bar icons are requested while the existing UI flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        imageTarget = new ViewTarget<ShadowImageView, Bitmap>(mIv) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        };
        // The connection callback fills the card; the binding is released in onDestroy.
        bindService(new Intent(this, ActiveService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // Posted to the content view, so it runs after the first layout pass and slideIn reads
        // the laid-out content height.
        mContentRl.post(new Runnable() {
            @Override
            public void run() {
                slideIn();
            }
        });
        // The card gets both listeners, but onTouch consumes its events, so onClick runs only
        // through the performClick call on release.
        mContentRl.setOnTouchListener(this);
        mContentRl.setOnClickListener(this);
    }

    private void resetGesture() {
    }

    @Override
    public void onClick(View v) {
        // A null targetUri starts this app's launch intent; otherwise any activity that can view
        // the link is started.
        Intent intent = targetUri == null ? getPackageManager().getLaunchIntentForPackage(getPackageName()) :
                new Intent(Intent.ACTION_VIEW, targetUri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is consumed and starts the slide-up close.
        slideOutUp();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting a finger where no view consumed the touch also closes the notice.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            slideOutUp();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        final int offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the auto-hide while the finger is down. It is not rescheduled, because
                // every release slides the card out.
                handler.removeCallbacks(hideRunnable);
                downX = rawX;
                downY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY = rawY - downY;
                final int offsetX = rawX - downX;
                if (isHorizontalSwipe && isVerticalSwipe) {
                    // Within the slop on both axes the direction stays undecided and the move is
                    // not consumed.
                    if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {
                        //没有触发移动
                        return false;
                    }
                    // The larger offset picks the axis, and a tie goes vertical: offsetX 30 and
                    // offsetY -10 give a horizontal drag.
                    isHorizontalSwipe = Math.abs(offsetX) > Math.abs(offsetY);
                    isVerticalSwipe = !isHorizontalSwipe;
                }
                if (isHorizontalSwipe) {
                    v.setTranslationX(offsetX);
                } else {
                    // Only upward drags move the card; a downward drag leaves it where it is.
                    if (offsetY < 0) {
                        v.setTranslationY(offsetY);
                    } else {
                        //下滑的情况，不处理
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // isVerticalSwipe is also true when the direction was never decided, so a tap
                // lands here. The card slides up and, with both translations still within the
                // slop, performClick opens the target as well.
                if (isVerticalSwipe) {
                    slideOutUp();
                    if (Math.abs(v.getTranslationX()) <= touchSlop && Math.abs(v.getTranslationY()) <= touchSlop) {
                        v.performClick();
                    } else {
                        resetGesture();
                    }
                } else {
                    // A horizontal drag exits toward the side it was dragged to, moving by the
                    // card's full width.
                    if (v.getTranslationX() < 0) {
                        slideOutLeft();
                        resetGesture();
                    } else {
                        slideOutRight();
                        resetGesture();
                    }
                }
                isHorizontalSwipe = true;
                isVerticalSwipe = true;
                break;
            default:
                // Other actions, such as a second pointer going down, are left unconsumed.
                return false;

        }
        return true;
    }

    /**
     * Fallback when the card view is gone: drops the timer and finishes without animation.
     */
    private void closeImmediately() {
        handler.removeCallbacks(hideRunnable);
        finish();
    }

    private void slideOutLeft() {
        if (mContentRl != null) {
            slideOutAndFinish("translationX", mContentRl.getTranslationX(), -mContentRl.getWidth());
        } else {
            closeImmediately();
        }
    }

    private void slideOutRight() {
        if (mContentRl != null) {
            slideOutAndFinish("translationX", mContentRl.getTranslationX(), mContentRl.getWidth());
        } else {
            closeImmediately();
        }
    }

    private void slideOutUp() {
        // The timer, a key and a touch can each reach here; once the activity is finishing, no
        // second animation starts.
        if (isFinishing()) {
            return;
        }
        if (mContentRl != null) {
            // Moves the card up by its height plus the status bar height so it ends fully above
            // the top of the screen.
            slideOutAndFinish("translationY", mContentRl.getTranslationY(),
                    -mContentRl.getHeight() - DisplayUtil.getStatusBarHeight());
        } else {
            closeImmediately();
        }
    }

    private void slideOutAndFinish(String animProperty, float fromValue, float toValue) {
        // A queued auto-hide would start a second slide-out, so it is removed first.
        handler.removeCallbacks(hideRunnable);
        animateProperty(animProperty, fromValue, toValue, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mContentRl != null) {
                    mContentRl.setVisibility(View.GONE);
                }
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void bindInfo(ActiveInfo info) {
        mTitleTv.setText(info.getTitle());
        mDesTv.setText(info.getDescription());
        // The logo placeholder reaches mIv through the target's onLoadStarted, and the bitmap
        // through onResourceReady.
        Glide.with(this).asBitmap().load(info.getImageUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.logo_freemanga)).into(imageTarget);
        mReadTv.setText(info.getButtonText());
        // An empty link or the open-app action leaves targetUri null, so a click opens the app;
        // any other link is parsed into a URI.
        if (TextUtils.isEmpty(info.getLink()) || TextUtils.equals(info.getLink(), NoticeConstants.ACTION_OPEN_APP)) {
            targetUri = null;
        } else {
            targetUri = Uri.parse(info.getLink());
        }
    }

    private void slideIn() {
        if (mContentRl == null) {
            return;
        }
        mContentRl.setVisibility(View.VISIBLE);
        // The card starts one card height above its place and slides to 0. The height is real
        // because slideIn is posted after layout.
        animateProperty("translationY", -mContentRl.getHeight(), 0, new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 8 second countdown starts only after the card has landed, and not at all if
                // closing has already begun.
                if (!isFinishing()) {
                    handler.postDelayed(hideRunnable, 8000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void animateProperty(String property, float fromValue, float toValue, AnimatorListener listener) {
        // Animates the card's translation setter named by property over 400 ms; every slide-in and
        // slide-out shares this duration.
        Animator animator = ObjectAnimator.ofFloat(mContentRl, property, fromValue, toValue)
                .setDuration(400);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a binder of type ActiveService.LocalBinder is used; any other binder leaves the
            // card empty.
            if (service instanceof ActiveService.LocalBinder) {
                ActiveService.LocalBinder localBinder = (ActiveService.LocalBinder) service;
                ActiveService activeService = localBinder.getService();
                ActiveInfo info = activeService.getActiveInfo();
                bindInfo(info);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service closes the notice without animation.
            finish();
        }
    };
}
