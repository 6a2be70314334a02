/*
 * Slides views into and out of a top container inside a ConstraintLayout, through one process-wide
 * singleton; the container is hidden at translationY 0 and shown at translationY equal to its
 * height. Calls to startTopInAnim made before init are queued, and init replays them.
 * startTopInAnim either slides the whole container down to reveal a first view or swaps the
 * current children for a new one, while addSubView and removeSubView slide extra children in and
 * out of a container that is already visible. While the container slides out, isOuting is set and
 * an incoming request waits in motionViewCache until mainAnimListener sees the slide-out end. Each
 * view's status listener lives in statusListenerMap and is called before and after the view's add
 * or remove.
 */
package com.pridator.module.extensions.utils;

import android.animation.Animator;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.navi.TopView;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopViewAnimHelper {
    private static final String TAG = "TopViewAnimHelper";

    private ConstraintLayout topMotionLayout;
    private TopView topContainer;

    private float topHeight = 0f;
    /**
     * True while the container is hidden or sliding out. It starts true, startTopInAnim sets it
     * false, and startTopOutAnim and removeAllViewExceptVrNav set it back to true; addSubView
     * refuses work while it is true, and mainAnimListener reads it to tell a finished slide-out
     * from a finished slide-in.
     */
    private volatile boolean isTopViewOut;

    /**
     * Views currently managed, both the top view and sub views; isViewAdded answers from it,
     * startTopInAnim skips a view already in it and startTopOutAnim ignores a view not in it.
     */
    private List<View> viewCaches;

    /**
     * Status listener per view. A null listener may be stored, so each callback site checks for
     * null; the entry is removed when the view's removal is reported.
     */
    private Map<View, IMogoTopViewStatusListener> statusListenerMap;

    /**
     * The view whose slide-in the container animation belongs to, so mainAnimListener can report
     * onViewAdded for it; reset to null once a slide-out completes.
     */
    private View currentAnimatingView;



    private TopViewAnimHelper() {
        isTopViewOut = true;
        viewCaches = new ArrayList<>();
        this.statusListenerMap = new ArrayMap<>();
        currentAnimatingView = null;
    }

    private static volatile TopViewAnimHelper instance = null;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static TopViewAnimHelper getInstance() {
        if (instance == null) {
            synchronized (TopViewAnimHelper.class) {
                if (instance == null) {
                    instance = new TopViewAnimHelper();
                }
            }
        }
        return instance;
    }

    public void init(ConstraintLayout rootView) {
        init(rootView, null);
    }

    /**
     * Must run before anything touches topContainer. A slide on the container calls
     * startLatestTopOutAnim, and showStickView replays the startTopInAnim calls made while
     * topMotionLayout was null.
     */
    public void init(ConstraintLayout rootView, OnTopViewAnimSimpleListener simpleListener) {
        this.topMotionLayout = rootView;


        topContainer = rootView.findViewById(R.id.module_entrance_id_top_container);
        topContainer.getLayoutParams().width = (int) getDimen(R.dimen.module_ext_top_view_width);
        topContainer.setSlideListener(this::startLatestTopOutAnim);

        hideNaviView();
        showStickView();
    }

    /**
     * Slides an extra view in, inside a container that already shows a top view, and throws
     * IllegalStateException otherwise; adding a view that is already tracked does nothing. The
     * view starts one params height above its slot and animates to 0 over 500 ms (height 350
     * starts at -350), and onViewAdded fires when that animation ends.
     */
    public void addSubView(View subView, ViewGroup.LayoutParams parentParams, IMogoTopViewStatusListener statusListener) {
        if (isTopViewOut || topContainer.getChildCount() == 0) {
            throw new IllegalStateException("no base view in top view");
        }
        if (subView == null) {
            throw new IllegalArgumentException("method addTopView params view is null");
        }
        if (parentParams == null) {
            // view的宽高为空，不显示，抛出异常
            throw new IllegalArgumentException("method addTopView params LayoutParams is null");
        }
        if (viewCaches.contains(subView)) {
            return;
        }
        viewCaches.add(subView);
        statusListenerMap.put(subView, statusListener);
        subView.setTranslationY(0);
        subView.setTranslationY(-parentParams.height);
        topContainer.addView(subView, parentParams);
        Logger.d(TAG, "添加subView: " + subView.getTranslationY() + "  height: " + subView.getHeight() + "  paramsHeight: " + parentParams.height);
        if (statusListenerMap.get(subView) != null) {
            statusListenerMap.get(subView).beforeViewAddAnim(subView);
        }
        subView.animate().translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                IMogoTopViewStatusListener listener = statusListenerMap.get(subView);
                if (listener != null) {
                    listener.onViewAdded(subView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Needs at least two children, so the base top view cannot be taken out this way. The view
     * slides up by its own measured height over 500 ms; only when that ends is it dropped from
     * viewCaches, the container and the listener map, and onViewRemoved reported.
     */
    public void removeSubView(View subView) {
        if (topContainer.getChildCount() < 2) {
            throw new IllegalStateException("view count not enough");
        }
        Logger.d(TAG,"小view退出: " + subView.getTranslationY() + "  height: " + subView.getHeight());
        if (statusListenerMap.get(subView) != null) {
            statusListenerMap.get(subView).beforeViewRemoveAnim(subView);
        }
        subView.animate().translationY(-subView.getHeight()).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(TAG,"onAnimationEnd: " +  subView);
                viewCaches.remove(subView);
                topContainer.removeView(subView);
                IMogoTopViewStatusListener listener = statusListenerMap.remove(subView);
                if (listener != null) {
                    listener.onViewRemoved(subView);
                } else {
                    Logger.d(TAG,"listener is null");
                }
            }

            // A cancelled slide still takes the view out of viewCaches and the container.
            @Override
            public void onAnimationCancel(Animator animation) {
                 viewCaches.remove(subView);
                 topContainer.removeView(subView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Holds the three arguments of a deferred startTopInAnim call so the call can be replayed
     * unchanged.
     */
    private static class MotionViewCache {
        private final View view;

        private final ViewGroup.LayoutParams params;

        private final IMogoTopViewStatusListener statusListener;

        public MotionViewCache(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener statusListener) {
            this.view = view;
            this.params = params;
            this.statusListener = statusListener;
        }
    }

    /**
     * Requests made while topMotionLayout was null, in call order; showStickView drains it.
     */
    private final List<MotionViewCache> stickViewCache = new ArrayList<>();

    /**
     * Only the newest queued request is shown, since a new top view replaces the previous one
     * anyway. With requests A, B and C queued, A and B get beforeViewRemoveAnim and onViewRemoved
     * at once and C is passed to startTopInAnim.
     */
    private void showStickView() {
        if (stickViewCache.isEmpty()) {
            return;
        }

        if (stickViewCache.size() == 1) {
            MotionViewCache stickView = stickViewCache.remove(0);
            startTopInAnim(stickView.view, stickView.params, stickView.statusListener);
            return;
        }

        // 只显示最后一个缓存的view，其余的直接通知移除
        for (int i = 0; i < stickViewCache.size() - 1; i++) {
            MotionViewCache stickView = stickViewCache.get(i);
            if (stickView.statusListener != null) {
                stickView.statusListener.beforeViewRemoveAnim(stickView.view);
                stickView.statusListener.onViewRemoved(stickView.view);
            }
        }

        MotionViewCache stickView = stickViewCache.get(stickViewCache.size() - 1);
        // Emptied before the replay; topMotionLayout is set by now, so the replayed call does not
        // queue again.
        stickViewCache.clear();
        startTopInAnim(stickView.view, stickView.params, stickView.statusListener);
    }

    /**
     * 顶部view进入动画
     *
     * @param view
     * @param parentParams
     */
    public void startTopInAnim(View view, ViewGroup.LayoutParams parentParams
            , IMogoTopViewStatusListener statusListener) {
        // Before init or after clear the request is only queued, and this happens before the null
        // checks, so invalid arguments only throw when the request is replayed.
        if (topMotionLayout == null) {
            stickViewCache.add(new MotionViewCache(view, parentParams, statusListener));
            return;
        }
        Logger.d(TAG, "startTopInAnim=====" + isTopViewOut);
        if (view == null) {
            throw new IllegalArgumentException("method addTopView params view is null");
        }
        if (parentParams == null) {
            // view的宽高为空，不显示，抛出异常
            throw new IllegalArgumentException("method addTopView params LayoutParams is null");
        }

        // If the container is still sliding out, the request is recorded and shown when the
        // slide-out ends; any earlier request recorded here gets both remove callbacks at once and
        // this request replaces it.
        if (isOuting) {
            if (motionViewCache != null && motionViewCache.statusListener != null) {
                motionViewCache.statusListener.beforeViewRemoveAnim(motionViewCache.view);
                motionViewCache.statusListener.onViewRemoved(motionViewCache.view);
            }

            motionViewCache = new MotionViewCache(view, parentParams, statusListener);
            return;
        }

        // A view that is already tracked is not added again, but the show status at the end of the
        // method is still set.
        if (!viewCaches.contains(view)) {
            // Remembered so that mainAnimListener can report onViewAdded when the container slide
            // ends.
            currentAnimatingView = view;

            view.setTranslationY(0);
            statusListenerMap.put(view, statusListener);
            Logger.d(TAG,"开始执行");
            // Marked shown before any animation runs, so a slide-out requested during the slide-in
            // is not ignored by startTopOutAnim.
            isTopViewOut = false;
            // The container already shows something: the old children are dropped without
            // animation and the new view slides within the container, while the container itself
            // stays where it is.
            if (topContainer.getChildCount() > 0) {
                // Added before the loop; the loop only removes current children, and the new view
                // is not one yet.
                viewCaches.add(view);
                // The count is taken once; children stay attached until removeAllViews, so the
                // indices stay valid throughout the loop.
                int lastCount = topContainer.getChildCount();
                Logger.d(TAG,"进入动画，lastCount: " + lastCount);
                for (int i = 0; i < lastCount; i++) {
                    View lastView = topContainer.getChildAt(i);
                    if (statusListenerMap.get(lastView) != null) {
                        statusListenerMap.get(lastView).beforeViewRemoveAnim(lastView);
                    }
                    viewCaches.remove(lastView);
                    if (statusListenerMap.get(lastView) != null) {
                        statusListenerMap.remove(lastView).onViewRemoved(lastView);
                    }
                }
                Logger.d(TAG,"生硬的删掉了之前的view: " + viewCaches.size());
                topContainer.removeAllViews();
                // Reported hidden here and reported shown again at the end of the method.
                MogoApisHandler.getInstance().getApis().getStatusManagerApi().setTopViewShow("entrance", false);
                Logger.d(TAG,"container.height: " + topContainer.getHeight());
                // When the new height differs, the container is resized and its translation set to
                // the new height so it stays fully revealed; going from 350 to 500, for example,
                // moves the translation to 500.
                if (topContainer.getHeight() != parentParams.height) {
                    topContainer.setTranslationY(parentParams.height);
                    ViewGroup.LayoutParams p = topContainer.getLayoutParams();
                    p.height = parentParams.height;
                    topContainer.setLayoutParams(p);
                    Logger.d(TAG,"改变container的高度===");
                }

                // Starts one height above its slot and slides to 0 over 500 ms.
                view.setTranslationY(-parentParams.height);
                topContainer.addView(view, parentParams);
                Logger.d(TAG,"顶部view已经有布局了，增加新增view滑入动画: " + view.getTranslationY() + "  height: " + view.getHeight() + "  paramsHeight: " + parentParams.height);
                if (statusListenerMap.get(view) != null) {
                    statusListenerMap.get(view).beforeViewAddAnim(view);
                }
                view.animate().translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        IMogoTopViewStatusListener listener = statusListenerMap.get(view);
                        if (listener != null) {
                            listener.onViewAdded(view);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();

            } else {
                // The container is empty: the view is added in place, and the container is sized
                // to the view's height before it slides down.
                viewCaches.add(view);
                topContainer.addView(view, parentParams);
                ViewGroup.LayoutParams p = topContainer.getLayoutParams();
                p.height = parentParams.height;
                topContainer.setLayoutParams(p);
                Logger.d(TAG,"整体进入==== view.visibility: " + view.getVisibility() + "  view.position: (" + view.getX() + ", " + view.getY() + ") params.width: " + parentParams.width + "  params.height: " + parentParams.height);
                if (statusListenerMap.get(view) != null) {
                    statusListenerMap.get(view).beforeViewAddAnim(view);
                }
                // The slide waits until the container reports an added child. The listener clears
                // itself first so it acts once, then the container moves down by the view's height
                // and mainAnimListener handles the end.
                topContainer.setChildAddedListener((child) -> {
                    try {
                        topContainer.setChildAddedListener(null);
                        NoMapTopViewShaderHelper.getInstance().showShader();

                        checkCameraModePosition(false);

                        int scene = 31;
                        topContainer.animate().translationY(parentParams.height).setListener(mainAnimListener).start();

                        Logger.d(TAG,"show top setMapCenterPointByScene: " + scene);
                    } catch (Exception e) {
                        Logger.e(TAG,e, "添加view异常");
                        e.printStackTrace();
                    }
                });

            }
        }
        // Reached by both branches and by an already tracked view; in VR mode every view of the
        // no-linkage helper is removed.
        MogoApisHandler.getInstance().getApis().getStatusManagerApi().setTopViewShow("entrance", true);
        if (MogoApisHandler.getInstance().getApis().getStatusManagerApi().isVrMode()) {
            TopViewNoLinkageAnimHelper.getInstance().removeAllView();
        }
    }

    /**
     * Shared end handler for container slides in both directions; isTopViewOut tells which
     * direction finished.
     */
    private final Animator.AnimatorListener mainAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.d(TAG,"onMainAnimEnd: " + currentAnimatingView);
            // A slide-out has finished: each child is removed with onViewRemoved, isOuting is
            // cleared and a request held during the slide is replayed. isOuting must be false
            // before the replay, or startTopInAnim would only store the request again.
            if (isTopViewOut) {
                int lastCount = topContainer.getChildCount();
                for (int i = 0; i < lastCount; i++) {
                    View view = topContainer.getChildAt(i);
                    viewCaches.remove(view);
                    IMogoTopViewStatusListener listener = statusListenerMap.remove(view);
                    if (listener != null) {
                        listener.onViewRemoved(view);
                    }
                }
                topContainer.removeAllViews();
                currentAnimatingView = null;
                isOuting = false;
                if (motionViewCache != null) {
                    // The field is cleared before the replay so the replayed call starts with an
                    // empty pending slot.
                    MotionViewCache request = motionViewCache;
                    motionViewCache = null;
                    startTopInAnim(request.view, request.params, request.statusListener);
                }
            } else {
                IMogoTopViewStatusListener listener = statusListenerMap.get(currentAnimatingView);
                if (listener != null) {
                    listener.onViewAdded(currentAnimatingView);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * At most one incoming request deferred during a slide-out; a newer request replaces it after
     * the older one's listener gets both removal callbacks.
     */
    private MotionViewCache motionViewCache = null;

    /**
     * True from startTopOutAnim until mainAnimListener sees the slide-out end.
     */
    private boolean isOuting = false;

    /**
     * Slide handler: with two or more children the newest sub view slides away, with exactly one
     * the whole container slides out, and with none nothing happens.
     */
    private void startLatestTopOutAnim() {
        if (topContainer.getChildCount() > 1) {
            removeSubView(topContainer.getChildAt(topContainer.getChildCount() - 1));
        } else if (topContainer.getChildCount() > 0) {
            startTopOutAnim(topContainer.getChildAt(topContainer.getChildCount() - 1));
        }
    }

    /**
     * 顶部view移除动画
     *
     * @param view
     */
    public void startTopOutAnim(View view) {
        if (topMotionLayout == null) {
            return;
        }
        Logger.d(TAG,"startTopOutAnim=====");
        // Returns early when the container is already out or the view is not tracked, so repeated
        // calls start only one slide-out.
        if (isTopViewOut || !viewCaches.contains(view)) {
            return;
        }
        // Set before the animation, so incoming requests that arrive during the slide are
        // deferred.
        isOuting = true;
        if (statusListenerMap.get(view) != null) {
            statusListenerMap.get(view).beforeViewRemoveAnim(view);
        }
        isTopViewOut = true;

        NoMapTopViewShaderHelper.getInstance().hideShader();

        // Translation 0 is the hidden position; the children are removed only in mainAnimListener
        // once this slide ends.
        topContainer.animate().translationY(0).setListener(mainAnimListener).start();
        checkCameraModePosition(false);
        int scene = 3;
        Logger.d(TAG,"hide top setMapCenterPointByScene: " + scene);
        MogoApisHandler.getInstance().getApis().getStatusManagerApi().setTopViewShow("entrance", false);
    }

    /**
     * 显示底部导航View
     */
    public void showNaviView() {
        if (topMotionLayout == null) {
            return;
        }
        Logger.d(TAG,"showNaviView=====");
        checkCameraModePosition(true);
        int scene = 0;
        // The chosen scene is only logged: 21 when the top view is out, otherwise 2.
        if (isTopViewOut) {
            scene = 21;
        } else {
            scene = 2;
        }
        Logger.d(TAG,"navi show setMapCenterPointByScene: " + scene);
    }

    /**
     * 隐藏底部导航View
     */
    public void hideNaviView() {
        if (topMotionLayout == null) {
            return;
        }
        Logger.d(TAG,"hideNaviView=====");
        checkCameraModePosition(true);

        int scene = 0;
        // The chosen scene is only logged: 3 when the top view is out, otherwise 31.
        if (isTopViewOut) {
            scene = 3;
        } else {
            scene = 31;
        }
        Logger.d(TAG,"hide navi setMapCenterPointByScene: " + scene);
    }

    private void checkCameraModePosition(boolean isNeedClone) {
    }

    /**
     * Reads the dimension as whole pixels; needs init first, because it uses topMotionLayout's
     * context.
     */
    private float getDimen(int resId) {
        return topMotionLayout.getContext().getResources().getDimensionPixelSize(resId);
    }

    private int computeNaviMarginTop(int topContainerHeight) {
        // Container height minus two dimension values, truncated to int; for example 350 with 60
        // and 12 gives 278.
        int marginTop = (int) (topContainerHeight - getDimen(R.dimen.module_ext_top_over_navi_height) - getDimen(R.dimen.module_common_shadow_width_pos));
        Logger.d(TAG,"computeNaviMarginTop: " + topContainerHeight + "  result: " + marginTop);
        return marginTop;
    }

    interface OnTopViewAnimSimpleListener {
        void onAnimStart();

        void onAnimEnd();
    }

    /**
     * True for the top view and for sub views while they are tracked, which includes the time
     * during a slide-out until it ends.
     */
    public boolean isViewAdded(View view) {
        return viewCaches.contains(view);
    }

    /**
     * Removes everything at once, with no animation: each child's listener gets both callbacks
     * back to back, the container returns to its hidden translation 0, and isTopViewOut is set so
     * the next startTopInAnim slides the container in afresh.
     */
    public void removeAllViewExceptVrNav() {
        Logger.d(TAG,"remove all view except vr nav");
        isTopViewOut = true;
        int lastCount = topContainer.getChildCount();
        for (int i = 0; i < lastCount; i++) {
            View view = topContainer.getChildAt(i);
            viewCaches.remove(view);
            IMogoTopViewStatusListener listener = statusListenerMap.remove(view);
            if (listener != null) {
                listener.beforeViewRemoveAnim(view);
                listener.onViewRemoved(view);
            }
        }
        topContainer.setTranslationY(0);
        topContainer.removeAllViews();
        hideNaviView();
    }

    public void removeAllView() {
        Logger.d(TAG,"remove all view");
        removeAllViewExceptVrNav();
    }

    /**
     * Drops the view references; later startTopInAnim calls are queued again until the next init
     * replays them.
     */
    public void clear() {
        topMotionLayout = null;
        topContainer = null;
    }

    /**
     * Clears all views before switching the container to the VR width.
     */
    public void enterVrMode() {
        removeAllView();
        topContainer.getLayoutParams().width = (int) getDimen(R.dimen.module_ext_top_view_width_in_vr_mode);
    }

    public void exitVrMode() {
        removeAllView();
        topContainer.getLayoutParams().width = (int) getDimen(R.dimen.module_ext_top_view_width);
    }
}
