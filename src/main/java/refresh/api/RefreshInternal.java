package refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import refreshsupport.ViewConfig;

/**
 * Wraps the content view; bindKernel receives the kernel along with the header and footer views.
 */
public interface RefreshInternal {
    boolean canLoadMore();

    void dispatchTouch(MotionEvent motionEvent);

    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int offset);

    void bindKernel(RefreshKernel refreshKernel, View headerView, View footerView);

    View getContentView();

    View getView();

    boolean isAutoLoad();

    void layoutChild(int offset, int width, int height);

    void setConfig(ViewConfig viewConfig);

    void setInEditMode(boolean inEditMode);
}
