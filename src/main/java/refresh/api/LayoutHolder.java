package refresh.api;

import android.view.ViewGroup;

/**
 * Copy and setEnabled both return a LayoutHolder, so calls can be chained.
 */
public interface LayoutHolder {
    LayoutHolder copy();

    LayoutHolder setEnabled(boolean enabled);

    ViewGroup getLayout();
}
