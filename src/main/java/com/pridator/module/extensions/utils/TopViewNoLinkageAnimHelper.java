/*
 * Slides views in and out of one top container, the view with id
 * module_entrance_id_top_container_no_linkage found inside the root ConstraintLayout.
 * startTopInAnim adds a view and stores its listener in a map keyed by view. Once the container
 * reports the child as added, the whole container is translated down. startTopOutAnim, which the
 * container's slide listener also reaches through startLatestTopOutAnim, animates the container's
 * translation the other way. Both animations share mainAnimListener, which reads isTopViewOut to
 * choose between reporting an add and removing every child. init must run first, otherwise the
 * animation methods return without acting, and clear undoes it.
 */
package com.pridator.module.extensions.utils;

import android.animation.Animator;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.navi.TopView;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

import java.util.Map;

//顶部非联动容器中View的进入、移出动画
public class TopViewNoLinkageAnimHelper {
    private static final String TAG = "TopViewNoLinkageAnimHelper";
    private IMogoMapUIController mogoMapUIController;
    //单例
    private static volatile TopViewNoLinkageAnimHelper instance = null;

    private ConstraintLayout topMotionLayout;
    private TopView topContainerNoLinkage;
    //顶部视图是否已移出
    private volatile boolean isTopViewOut = true;
    /**
     * A listener may be null here, and putting the same view twice replaces its earlier listener.
     */
    private final Map<View, IMogoTopViewStatusListener> statusListenerMap = new ArrayMap<>();
    //当前正在执行动画的View,用来获取动画回调
    private View currentAnimatingView = null;


    private TopViewNoLinkageAnimHelper() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static TopViewNoLinkageAnimHelper getInstance() {
        if (instance == null) {
            synchronized (TopViewNoLinkageAnimHelper.class) {
                if (instance == null) {
                    instance = new TopViewNoLinkageAnimHelper();
                }
            }
        }
        return instance;
    }

    public void setIMogoMapUIController(IMogoMapUIController mogoMapUIController) {
        this.mogoMapUIController = mogoMapUIController;
    }

    /**
     * rootView must contain the container view, because the lookup result is used right away to
     * register the slide listener.
     */
    public void init(ConstraintLayout rootView) {
        topMotionLayout = rootView;
        topContainerNoLinkage = topMotionLayout.findViewById(R.id.module_entrance_id_top_container_no_linkage);
        topContainerNoLinkage.setSlideListener(this::startLatestTopOutAnim);
    }

    /**
     * notice:  添加View到顶部容器并执行进入动画，动画结束后回调statusListener
     *
     * @param view     view对象
     * @param params   view的布局参数
     * @param listener 添加、移除动画回调，由开发者自愿选择是否采用
     */
    public void startTopInAnim(final View view, final ViewGroup.LayoutParams params, final IMogoTopViewStatusListener listener) {
        // Returns when init has not run or clear has been called.
        if (topMotionLayout == null) {
            return;
        }
        Logger.d(TAG, "startTopInAnim=====" + isTopViewOut);
        if (view != null) {
            if (params != null) {
                // Resets any translation left on the view before it is added.
                view.setTranslationY(0);
                statusListenerMap.put(view, listener);
                Logger.d(TAG, "\u5f00\u59cb\u6267\u884c");
                // Cleared before the animation starts, so that mainAnimListener reports
                // onViewAdded instead of removing the children.
                isTopViewOut = false;
                currentAnimatingView = view;
                topContainerNoLinkage.addView(view, params);
                Logger.d(TAG, "\u6574\u4f53\u8fdb\u5165====" + " view.visibility: " + view.getVisibility() + "  view.position: (" + view.getX() + ", " + view.getY() + ")" + " params.width: " + params.width + "  params.height: " + params.height);
                //开始执行Add动画，并执行回调
                if (statusListenerMap.get(view) != null) {
                    statusListenerMap.get(view).beforeViewAddAnim(view);
                }
                // The listener removes itself on its first call, so only this addition starts the
                // animation. A child 120 px tall moves the container to translationY 120.
                topContainerNoLinkage.setChildAddedListener(child -> {
                    topContainerNoLinkage.setChildAddedListener(null);
                    NoMapTopViewShaderHelper.getInstance().showShader();
                    topContainerNoLinkage.animate().translationY(child.getHeight())
                            .setListener(mainAnimListener).start();
                    // TODO: 顶部出现，地图中心点本地设置，
                    int scene = 31;
                    Logger.d(TAG, "show top setMapCenterPointByScene: " + scene);

                });
                // Marks the top view as shown under the key "entrance"; in VR mode the other top
                // helper then removes every view except the VR navigation.
                MogoApisHandler.getInstance().getApis().getStatusManagerApi().setTopViewShow("entrance", true);
                if (MogoApisHandler.getInstance().getApis().getStatusManagerApi().isVrMode()) {
                    TopViewAnimHelper.getInstance().removeAllViewExceptVrNav();
                }
            } else {
                throw new IllegalArgumentException("method addTopView params LayoutParams is null");
            }
        } else {
            throw new IllegalArgumentException("method addTopView params view is null");
        }
    }

    /**
     * notice:  滑动时移除最上层的View
     */
    private void startLatestTopOutAnim() {
        Logger.d(TAG, "startLatestTopOutAnim=====");
        // Picks the last child, which is the one added most recently; nothing happens when the
        // container is empty.
        if (topContainerNoLinkage.getChildCount() > 0) {
            startTopOutAnim(topContainerNoLinkage.getChildAt(topContainerNoLinkage.getChildCount() - 1));
        }
    }

    //当前最显层的移除动画
    public void startTopOutAnim(final View view) {
        if (topMotionLayout == null) {
            return;
        }
        Logger.d(TAG, "startTopOutAnim=====");
        // Acts only while a view is shown, so repeated calls do nothing until the next
        // startTopInAnim. The view argument only selects which listener gets beforeViewRemoveAnim,
        // because the end handler removes every child.
        if (!isTopViewOut) {
            if (null != statusListenerMap.get(view)) {
                statusListenerMap.get(view).beforeViewRemoveAnim(view);
            }
            isTopViewOut = true;
            NoMapTopViewShaderHelper.getInstance().hideShader();
            // The target is the negation of the current translation, so a translation of 120
            // animates toward -120.
            topContainerNoLinkage.animate().translationY(-topContainerNoLinkage.getTranslationY())
                    .setListener(mainAnimListener).start();
            // TODO: 顶部消失，地图中心点本地设置，
            int scene = 3;
            Logger.d(TAG, "hide top setMapCenterPointByScene: " + scene);
            MogoApisHandler.getInstance().getApis().getStatusManagerApi().setTopViewShow("entrance", false);
        }
    }

    private float getDimen(int id) {
        return topMotionLayout.getContext().getResources().getDimensionPixelSize(id);
    }

    /*
     *   移除全部视图
     */
    public void removeAllView() {
        // Removes the views at once with no animation; each listener receives beforeViewRemoveAnim
        // and then onViewRemoved, and its entry leaves the map.
        Logger.d(TAG, "remove all view");
        isTopViewOut = true;
        if (null != topContainerNoLinkage) {
            int lastCount = topContainerNoLinkage.getChildCount();
            for (int i = 0; i < lastCount; i++) {
                //遍历这些 view 执行移除动画回调
                View childView = topContainerNoLinkage.getChildAt(i);
                IMogoTopViewStatusListener listener = statusListenerMap.remove(childView);
                if (null != listener) {
                    listener.beforeViewRemoveAnim(childView);
                    listener.onViewRemoved(childView);
                }
            }
            topContainerNoLinkage.removeAllViews();
        }
    }

    /**
     * After this, the animation methods return early and removeAllView skips the container.
     */
    public void clear() {
        topMotionLayout = null;
        topContainerNoLinkage = null;
    }

    /*
     *   公共动画监听，作用：当操作的view回到两端点时区分add和remove，然后执行相应回调
     */
    private final Animator.AnimatorListener mainAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Logger.d(TAG, "isTopViewOut: " + isTopViewOut);
            // An exit has ended: every child is detached and its listener, if any, receives
            // onViewRemoved.
            if (isTopViewOut) {
                int lastCount = topContainerNoLinkage.getChildCount();
                for (int i = 0; i < lastCount; i++) {
                    View childView = topContainerNoLinkage.getChildAt(i);
                    IMogoTopViewStatusListener listener = statusListenerMap.remove(childView);
                    if (null != listener) {
                        listener.onViewRemoved(childView);
                    }
                }
                topContainerNoLinkage.removeAllViews();
                currentAnimatingView = null;
            } else {
                // An entry has ended: only the view most recently passed to startTopInAnim is
                // reported as added.
                IMogoTopViewStatusListener listener = statusListenerMap.get(currentAnimatingView);
                if (null != listener) {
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
}
