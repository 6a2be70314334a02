/*
 * Serves top-view requests, registered with ARouter under /topview/api, by passing them to two
 * singletons: TopViewAnimHelper for linked views and sub views, and TopViewNoLinkageAnimHelper for
 * the no-linkage variants. Each call is wrapped so that exceptions from the helpers are printed
 * rather than thrown to the caller, and isViewAdded turns them into false. The layout params of
 * the latest main view are kept and reused for sub views.
 */
package com.pridator.module.extensions.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.module.extensions.R;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

@Route(path = "/topview/api")
public class TopViewManager implements IMogoTopViewManager {

    private Context context;

    /**
     * Params of the most recent addView or addViewNoLinkage, which addSubView uses. The field
     * stays null until one of those runs, and in that case the helper's exception is swallowed.
     */
    private ViewGroup.LayoutParams parentParams;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * The default size is full width by the dp_350 dimension truncated to whole pixels. The
     * context is read outside the try, so init must come first.
     */
    @Override
    public void addView(View view) {
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_350)),
                null);
    }

    @Override
    public void addView(View view, IMogoTopViewStatusListener statusListener) {
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_350)),
                statusListener);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        addView(view, params, null);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener statusListener) {
        // Stored even when the helper then throws.
        parentParams = params;
        try {
            TopViewAnimHelper.getInstance().startTopInAnim(view, params, statusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addViewNoLinkage(View view) {
        // Same default size as addView, but the request goes to the no-linkage helper.
        addViewNoLinkage(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_350)), null);
    }

    @Override
    public void addViewNoLinkage(View view, IMogoTopViewStatusListener statusListener) {
        addViewNoLinkage(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_350)), statusListener);
    }

    @Override
    public void addViewNoLinkage(View view, ViewGroup.LayoutParams params) {
        addViewNoLinkage(view, params, null);
    }

    @Override
    public void addViewNoLinkage(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener statusListener) {
        parentParams = params;
        try {
            TopViewNoLinkageAnimHelper.getInstance().startTopInAnim(view, params, statusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSubView(View view) {
        addSubView(view, null);
    }

    /**
     * A sub view takes its height from the last main view's params, so a 350 px params height
     * makes each sub view 350 px tall.
     */
    @Override
    public void addSubView(View view, IMogoTopViewStatusListener statusListener) {
        try {
            TopViewAnimHelper.getInstance().addSubView(view, parentParams, statusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeView(View view) {
        try {
            // Slides the whole container out; the helper ignores a view it does not track.
            TopViewAnimHelper.getInstance().startTopOutAnim(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeViewNoLinkage(View view) {
        try {
            TopViewNoLinkageAnimHelper.getInstance().startTopOutAnim(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeSubView(View view) {
        try {
            TopViewAnimHelper.getInstance().removeSubView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewAdded(View view) {
        try {
            return TopViewAnimHelper.getInstance().isViewAdded(view);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears both helpers at once; if the first one throws, the second is skipped.
     */
    public void removeAllViewInVrMode() {
        try {
            TopViewAnimHelper.getInstance().removeAllViewExceptVrNav();
            TopViewNoLinkageAnimHelper.getInstance().removeAllView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
