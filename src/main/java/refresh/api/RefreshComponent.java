package refresh.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import refreshsupport.ComponentBase;

public interface RefreshComponent extends ComponentBase {
    void setPrimaryColors(int... colors);

    /**
     * The kernel handed over here is how the component requests state changes and animations
     * later.
     */
    void onInitialized(RefreshKernel refreshKernel, int height, int maxHeight);

    int onFinish(LayoutHolder layoutHolder, boolean success);

    SpinnerStyle getSpinnerStyle();

    View getView();

    boolean isSupportHorizontalDrag();

    void onPulling(float percent, int offset, int height);

    void onReleased(LayoutHolder layoutHolder, int height, int maxHeight);

    void onHorizontalDrag(boolean dragging, float percent, int offset, int height, int maxHeight);

    void onStartAnimator(LayoutHolder layoutHolder, int height, int maxHeight);
}
