/*
 * A FrameLayout that recognises an upward slide. While intercepting, it records the touch-down Y
 * and takes over the gesture once vertical movement exceeds the system touch slop. When the touch
 * is released above the start point, it notifies the slide listener. It also reports each added
 * child to a second listener, deferred through the child's post queue.
 */
package com.pridator.module.extensions.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.pridator.eagle.core.utilcode.mogo.logger.Logger;

public class TopView extends FrameLayout {

    public TopView(Context context) {
        super(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnTopViewSlideListener slideListener;
    private OnChildAddedListener childAddedListener;

    private float originX;
    private float originY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release above the recorded down position counts, and it is consumed even when no
        // listener is set; level or downward releases fall through to default handling.
        if(event.getAction() == MotionEvent.ACTION_UP && event.getY() < originY) {
            if(slideListener != null) {
                slideListener.onSlideUp();
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            originY = ev.getY();
            originX = ev.getY();
        } else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true steals the gesture from the children, so later events, including
            // ACTION_UP, reach onTouchEvent. For example, with a slop of 8 px a 5 px drift stays
            // with the child, while a 12 px drift is taken over.
            return Math.abs(originY - ev.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        return false;
    }

    public void setSlideListener(OnTopViewSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setChildAddedListener(OnChildAddedListener childAddedListener) {
        this.childAddedListener = childAddedListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        Logger.d("TopView", "onViewAdded==" + child);
        // Posting runs the callback later on the UI thread, after this add has returned, and the
        // listener field is read at that time rather than now.
        child.post(() -> {
            if(childAddedListener != null) {
                childAddedListener.onChildAdded(child);
            }
        });
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Logger.d("TopView", "onViewRemoved: " + child);
    }

    public interface OnTopViewSlideListener {
        void onSlideUp();
    }

    public interface OnChildAddedListener {
        void onChildAdded(View child);
    }

}
