package refresh.api;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Setters return the kernel for chaining; animateTo hands back a ValueAnimator toward target.
 */
public interface RefreshKernel {
    RefreshKernel requestState(RefreshState refreshState);

    LayoutHolder getHolder();

    RefreshKernel setSmoothEnabled(int value, boolean enabled);

    RefreshKernel attachComponent(RefreshComponent refreshComponent, int value);

    ValueAnimator animateTo(int target);

    RefreshKernel cancelAnimation();
}
