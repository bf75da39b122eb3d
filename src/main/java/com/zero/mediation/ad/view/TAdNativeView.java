/*
 * Hosts one native ad inside a relative layout. An ad goes through the view in this order. First a
 * per-source view holder is created by reflection. Then the caller's layout is wrapped in the
 * holder's container, and choices and attribution badges are placed at chosen corners. After that,
 * the title, icon, media and other child views are registered with the holder. The holder, the
 * current ad and the adViewCreated flag are shared state. addNativeAdView, or bindAd, which calls
 * it, must run before any bind or set method, and those methods throw while no holder was created.
 * When auto-release is on, the previous ad is released on replacement and on detach.
 */
package com.zero.mediation.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sydedex.core.CoreUtil;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.CommonConstants;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.R;

import java.util.ArrayList;
import java.util.List;

import mediation.ads.AdSourceManager;
import mediation.ads.AdSwitchUtil;

public class TAdNativeView extends RelativeLayout {

    /**
     * Tracked only while autoRelease is true, because releasePreviousInfo returns before assigning
     * otherwise. It holds the ad that will be released when a different ad arrives or the view
     * detaches.
     */
    public TAdNativeInfo nativeInfo;

    /**
     * When true, this view owns the lifetime of its ads. It releases the old ad on replacement and
     * releases the ad and destroys the holder on detach. It defaults to false unless the
     * autoRelease XML attribute sets it.
     */
    public boolean autoRelease;
    /**
     * -1 means no explicit corner, so addNativeAdView asks AdSwitchUtil.getAdStatus instead. Any
     * other value is passed straight to createAttributionParams.
     */
    public int attributionPos = -1;
    /**
     * Replaced on every addNativeAdView call and set to null by destroyAdView. Methods that use it
     * later therefore still check for null.
     */
    public BaseNativeViewHolder viewHolder;
    /**
     * Records whether the last addNativeAdView produced a holder. It is not reset by
     * destroyAdView, so it can stay true after the holder is gone.
     */
    public boolean adViewCreated = false;
    public List<View> clickableViews = null;

    public TAdNativeView(Context context) {
        this(context, null);
    }

    public TAdNativeView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public TAdNativeView(Context context, AttributeSet attr, int defStyleAttr) {
        // The layout itself is built on the application context, while the styled attributes below
        // are still read through the caller's context and theme.
        super(context.getApplicationContext(), attr, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.TAdNativeView);
        autoRelease = a.getBoolean(R.styleable.TAdNativeView_autoRelease, false);
        a.recycle();
    }

    /**
     * Resolves the numeric source to a registered name, then to a holder class, and instantiates
     * it through its no-argument constructor. An unknown code, an empty name, an unregistered
     * class or any instantiation failure yields null.
     */
    public final BaseNativeViewHolder createViewHolder(int source) {
        String sourceName = AdSourceManager.getSourceNameByCode(source);
        if (TextUtils.isEmpty(sourceName)) {
            return null;
        }
        Class<?> clazz = AdSourceManager.getInstance()
                .getNativeViewHolderClass(sourceName);
        if (clazz != null) {
            try {
                return (BaseNativeViewHolder) clazz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the given view into the view holder's container and adds it, together with
     * the choices and attribution views, to this view group.
     */
    public final void addNativeAdView(View view, TAdNativeInfo nativeAd) {
        // An already released ad is rejected before any state changes, so the current holder and
        // children stay as they were.
        if (nativeAd.isRelease()) {
            AdLogUtil.Log().e("TAdNativeView", "make sure nativeInfo is valid");
            return;
        }

        AdLogUtil.Log().d("TAdNativeView", "addNativeAdView nativeInfo:" + nativeAd);
        // This runs before the holder check, so with auto-release on, the previous ad is released
        // even if the new one turns out to have no holder.
        releasePreviousInfo(nativeAd);

        String adSourceName = null;
        if (viewHolder != null) {
            // The old holder is destroyed before the new one is looked up. If creation fails, this
            // view has no holder but still shows its old children.
            viewHolder.destroy();
            viewHolder = null;
        }
        viewHolder = createViewHolder(nativeAd.getSource());
        adViewCreated = viewHolder != null;

        if (view == null || !adViewCreated) {
            AdLogUtil.Log().d("TAdNativeView", "group view is null or nativeInfo is null ");
            return;
        }
        AdLogUtil.Log().d("TAdNativeView", "addNativeAdView adSource = " + nativeAd.getSource());

        // For -60, -61 and -62, the view is added only when the matching network reports it is
        // initialized. If it is not, nothing is added and adSourceName stays null. Any other
        // source is added unconditionally, also with a null name.
        switch (nativeAd.getSource()) {
            case -60:
                if (AdSourceManager.getInstance().isHippoInitialized()) {
                    resetAndAddView(view, nativeAd);
                    adSourceName = "hippo";
                }
                break;
            case -61:
                if (AdSourceManager.getInstance().isFanInitialized()) {
                    resetAndAddView(view, nativeAd);
                    adSourceName = "fan";
                }
                break;
            case -62:
                if (AdSourceManager.getInstance().isAdmobInitialized()) {
                    resetAndAddView(view, nativeAd);
                    adSourceName = "admob";
                }
                break;

            default:
                resetAndAddView(view, nativeAd);
                break;
        }

        // add attribution or policy.
        int attributionValue = AdSwitchUtil.getSwitchValue(adSourceName);
        // A switch value of 4 skips the choices view. Any other value is used as the corner index,
        // so the choices view and the attribution view can share a corner.
        if (attributionValue != 4) {
            addChoicesView(attributionValue, nativeAd);
        }

        // Example: after setAttributionPos(2), the badge goes bottom-right whatever getAdStatus
        // would return. With the default -1, the per-source status decides.
        int attributionIndex = attributionPos == -1 ?
                AdSwitchUtil.getAdStatus(adSourceName) : attributionPos;
        if (attributionIndex != 4) {
            addAttributionView(attributionIndex, nativeAd);
        }

        AdLogUtil.Log().d("TAdNativeView", "add native ad view finish");
    }

    public final void resetAndAddView(View view, TAdNativeInfo nativeAd) {
        // Clearing first keeps exactly one wrapped ad view as the base child, under which the
        // badges are added afterwards.
        removeAllViews();
        AdLogUtil.Log().d("TAdNativeView", "remove all view");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Full width and content height. The badges added later use RelativeLayout rules relative
        // to this view.
        addView(wrapAdView(view, nativeAd), params);
    }

    /**
     * Asks the holder for a container parented to this view and puts the caller's view inside it.
     * If the container is null or any step throws, including a NullPointerException when no holder
     * exists, the caller's view is returned unwrapped.
     */
    public final View wrapAdView(View view, TAdNativeInfo nativeAd) {
        if (nativeAd == null) {
            throw new IllegalStateException("TAdNativeInfo is null");
        }
        if (view == null) {
            throw new IllegalStateException("ViewGroup can not be null.");
        }

        nativeAd.getSource();
        try {
            View result = viewHolder.getContainer(this);
            if (result != null) {
                // The content is added only after a non-null container is confirmed, so a failed
                // container never receives the view.
                viewHolder.addContentView(view);
                return result;
            }
        } catch (Throwable t) {
            AdLogUtil.Log().d("TAdNativeView", "result view is null");
        }

        AdLogUtil.Log().d("TAdNativeView", "view group is  normal");
        return view;
    }

    public void setAttributionPos(@CommonConstants.AdIconPos int attributionIndex) {
        this.attributionPos = attributionIndex;
    }

    public final void addAttributionView(int attributionIndex, TAdNativeInfo nativeAd) {
        if (viewHolder == null) {
            return;
        }
        // The holder decides per source whether a badge exists. A null view simply leaves the
        // layout without one.
        View attributionView = viewHolder.getAttributionView(getContext(), nativeAd);
        if (attributionView == null) {
            return;
        }
        LayoutParams layoutParams = createAttributionParams(attributionIndex);
        addView(attributionView, layoutParams);
    }

    /**
     * Maps 1 to top-right, 2 to bottom-right and 3 to bottom-left. Every other value falls back to
     * top-left.
     */
    public final LayoutParams createAttributionParams(int attributionIndex) {
        // Wrap-content size, so only the two alignment rules decide the badge position.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (attributionIndex) {
            case 1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                break;
            case 3:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                break;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                break;
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                break;
        }
        return layoutParams;
    }

    public final void addChoicesView(int attributionIndex, TAdNativeInfo nativeAd) {
        if (viewHolder == null) {
            return;
        }
        // It uses the same placement helper as the attribution badge. The index passed here comes
        // from AdSwitchUtil.getSwitchValue, not from attributionPos.
        View choicesView = viewHolder.getChoicesView(getContext(), nativeAd);
        if (choicesView == null) {
            return;
        }
        LayoutParams layoutParams = createAttributionParams(attributionIndex);
        addView(choicesView, layoutParams);
    }


    /**
     * It does nothing when auto-release is off or the same ad is passed again, so rebinding one ad
     * never releases it. Passing null releases the current ad and clears the field. A second null
     * call is a no-op because null equals null.
     */
    public final void releasePreviousInfo(TAdNativeInfo nativeAd) {
        if (!autoRelease || nativeInfo == nativeAd) {
            return;
        }
        if (nativeInfo != null) {
            nativeInfo.release();
        }
        nativeInfo = nativeAd;
    }

    public final void destroyAdView() {
        // Children are removed before the holder is destroyed, so the holder's container is
        // detached first.
        removeAllViews();
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
    }


    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without auto-release, detaching leaves the ad and holder alive so the caller can
        // reattach or release them itself.
        if (!autoRelease) {
            return;
        }
        releasePreviousInfo(null);
        destroyAdView();
    }

    public final void bindIconView(TIconView adIconView, TAdNativeInfo nativeAd) {
        // adViewCreated guards against binding before addNativeAdView. The viewHolder check below
        // covers the holder being cleared later by destroyAdView.
        if (!adViewCreated) {
            throw new IllegalStateException("ViewGroup cannot be null. Make sure your activity " +
                    "called TNativeAdView.addNativeAdView(ViewGroup, TAdNativeInfo) before.");
        }

        if (adIconView == null) {
            throw new IllegalStateException("View cannot be null.");
        }
        if (nativeAd == null) {
            throw new IllegalStateException("TAdNativeInfo cannot be null.");
        }

        // The icon view is attached to the holder before the holder null check, so attachIcon must
        // tolerate a null holder.
        adIconView.attachIcon(viewHolder);
        if (viewHolder != null) {
            View mainView = adIconView.getIconView();
            if (mainView == null) {
                AdLogUtil.Log().e("TAdNativeView", "TAdIconView's child is null");
                return;
            }
            viewHolder.setIconView(mainView);
        }
    }

    /**
     * It passes no binder, so the video parameters fall back to load type 1 and no background.
     */
    public final void bindMediaViewDirect(TMediaView mediaView, TAdNativeInfo nativeAd) {
        bindMediaChecked(mediaView, nativeAd, null);
    }

    public final void bindMediaChecked(TMediaView mediaView, TAdNativeInfo nativeAd, ViewBinder binder) {
        if (!adViewCreated) {
            throw new IllegalStateException("ViewGroup is null. Make sure your activity " +
                    "called TNativeAdView.addNativeAdView(ViewGroup, TAdNativeInfo) before.");
        }

        if (mediaView == null) {
            throw new IllegalStateException("View cannot be null.");
        }
        if (nativeAd == null) {
            throw new IllegalStateException("TAdNativeInfo cannot be null.");
        }

        // only video ads get a media view bound
        if (nativeAd.getAdt() == 3) {
            bindMediaView(nativeAd.getSource(), mediaView, nativeAd, binder);
        }
    }

    public final void bindMediaView(int adSource, TMediaView mediaView, TAdNativeInfo nativeAd, ViewBinder binder) {
        // The media view is attached for every source. Only the five listed source codes also
        // register its inner view with the holder.
        mediaView.attachMedia(viewHolder, nativeAd, new NativeVideoParam(
                binder == null ? 1 : binder.videoLoadType,
                binder == null ? null : binder.videoBackground));
        if (adSource == -60 ||
                adSource == -61 ||
                adSource == -64 ||
                adSource == -63 ||
                adSource == -62) {
            if (viewHolder != null) {
                View mainView = mediaView.getMediaView();
                if (mainView == null) {
                    AdLogUtil.Log().e("TAdNativeView", "TMediaView's child is null");
                    return;
                }
                viewHolder.setMediaView(mainView);
            }
        }
    }

    public final void setHeadlineView(View headlineView) {
        if (!adViewCreated) {
            throw new IllegalStateException("ViewGroup is null. Make sure your activity " +
                    "called TNativeAdView.addNativeAdView(ViewGroup, TAdNativeInfo) before.");
        }
        if (viewHolder != null) {
            viewHolder.setHeadlineView(headlineView);
        }
    }


    public final void setBodyView(View bodyView) {
        if (!adViewCreated) {
            throw new IllegalStateException("ViewGroup is null. Make sure your activity " +
                    "called TNativeAdView.addNativeAdView(ViewGroup, TAdNativeInfo) before.");
        }
        if (viewHolder != null) {
            viewHolder.setBodyView(bodyView);
        }
    }

    public final void setCallToActionView(View callToActionView) {
        if (!adViewCreated) {
            throw new IllegalStateException("ViewGroup is null. Make sure your activity " +
                    "called TNativeAdView.addNativeAdView(ViewGroup, TAdNativeInfo) before.");
        }
        if (viewHolder != null) {
            viewHolder.setCallToActionView(callToActionView);
        }
    }

    /**
     * A null ad is ignored. Otherwise the ad is forwarded to the holder, if one exists, after all
     * child views were registered in bindViews.
     */
    public void setNativeAd(TAdNativeInfo nativeAd) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.getSource();

        if (viewHolder != null) {
            viewHolder.setNativeAd(nativeAd);
        }
    }

    public void bindAd(@NonNull TAdNativeInfo nativeInfo, @NonNull ViewBinder viewBinder) {
        bindAdWithContext(nativeInfo, viewBinder, CoreUtil.getContext());
    }

    public void bindAdWithContext(@NonNull TAdNativeInfo nativeInfo, @NonNull ViewBinder viewBinder, @NonNull Context context) {
        if (nativeInfo.isRelease()) {
            AdLogUtil.Log().e("TAdNativeView", "make sure nativeInfo is valid");
            return;
        }
        // A prebuilt layout on the binder takes precedence over layoutId. Inflating with a null
        // parent means the root's XML layout parameters are not applied.
        View rootView = viewBinder.layout;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(viewBinder.layoutId, null);
        }

        if (rootView == null) {
            AdLogUtil.Log().e("TAdNativeView", "make sure ViewBinder correct");
            return;
        }
        addNativeAdView(rootView, nativeInfo);
        // This catches a missing holder, in which case nothing was added. Child views are then not
        // looked up or registered.
        if (!adViewCreated) {
            AdLogUtil.Log().e("TAdNativeView", "native ad view was not created");
            return;
        }
        bindViews(rootView, nativeInfo, viewBinder);
    }

    /**
     * Each child is looked up by the binder's id and cast to its expected type, so an id pointing
     * at another widget type throws ClassCastException. Missing required children are only logged.
     */
    public final void bindViews(View rootView, TAdNativeInfo info, ViewBinder binder) {
        TextView title = (TextView) rootView.findViewById(binder.titleId);
        TIconView adIcon = (TIconView) rootView.findViewById(binder.iconId);
        Button adCallToAction = (Button) rootView.findViewById(binder.callToActionId);
        TMediaView adMedia = (TMediaView) rootView.findViewById(binder.mediaId);
        TextView body = (TextView) rootView.findViewById(binder.bodyId);
        TextView sponsored = (TextView) rootView.findViewById(binder.sponsoredId);
        TextView rating = (TextView) rootView.findViewById(binder.ratingId);
        TextView likesView = (TextView) rootView.findViewById(binder.likesId);
        TextView downloadsView = (TextView) rootView.findViewById(binder.downloadsId);
        if (title != null) {
            setHeadlineView(title);
            title.setText(info.getTitle());
        } else {
            AdLogUtil.Log().e("TAdNativeView", "add native has no title!!!!!!");
        }

        if (adIcon != null) {
            bindIconView(adIcon, info);
        } else {
            AdLogUtil.Log().e("TAdNativeView", "add native has no adIconView!!!!!!");
        }

        if (adCallToAction != null) {
            setCallToActionView(adCallToAction);
            adCallToAction.setText(info.getAdCallToAction());
        } else {
            AdLogUtil.Log().e("TAdNativeView", "add native has no callToAction!!!!!!");
        }

        if (adMedia != null) {
            bindMediaChecked(adMedia, info, binder);
        } else {
            AdLogUtil.Log().e("TAdNativeView", "add native has no mediaView!!!!!!");
        }

        if (body != null) {
            setBodyView(body);
            body.setText(info.getDescription());
        } else {
            AdLogUtil.Log().e("TAdNativeView", "add native has no odyView!!!!!!");
        }
        if (sponsored != null) {
            // Optional fields are hidden when empty and otherwise shown with a letter prefix. For
            // example, a rating of "4.5" becomes "R : 4.5", and an empty likes string hides that
            // view.
            sponsored.setVisibility(TextUtils.isEmpty(info.getSponsored()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(info.getSponsored())) {
                sponsored.setText("S : " + info.getSponsored());
            }
        }
        if (rating != null) {
            rating.setVisibility(TextUtils.isEmpty(info.getRating()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(info.getRating())) {
                rating.setText("R : " + info.getRating());
            }
        }
        if (likesView != null) {
            likesView.setVisibility(TextUtils.isEmpty(info.getLikes()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(info.getLikes())) {
                likesView.setText("L : " + info.getLikes());
            }
        }
        if (downloadsView != null) {
            downloadsView.setVisibility(TextUtils.isEmpty(info.getDownloads()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(info.getDownloads())) {
                downloadsView.setText("D : " + info.getDownloads());
            }
        }
        // It is called after the headline, icon, call-to-action, media and body views are set on
        // the holder, so the holder has them when it receives the ad.
        setNativeAd(info);

        List<View> interactiveView = new ArrayList<>();
        // An explicit actionIds list replaces the default clickable set entirely. Ids not found in
        // rootView are skipped.
        if (binder.actionIds != null && binder.actionIds.size() > 0) {
            for (int id : binder.actionIds) {
                addIfNotNull(interactiveView, rootView.findViewById(id));
            }
        } else {
            addIfNotNull(interactiveView, title);
            addIfNotNull(interactiveView, adIcon);
            addIfNotNull(interactiveView, adMedia);
            addIfNotNull(interactiveView, adCallToAction);
            addIfNotNull(interactiveView, body);
            // For source -61, the whole root layout is left out of the default clickable set, and
            // only the individual child views respond to clicks.
            if (info.getSource() != -61) {
                addIfNotNull(interactiveView, rootView);
            }
        }

        // This view is passed as the container along with the collected clickable views. The list
        // can be empty if no children were found.
        info.registerViewForInteraction(this, interactiveView);
    }

    public final void addIfNotNull(@NonNull List<View> list, View view) {
        if (view == null) {
            return;
        }
        list.add(view);
    }
}
