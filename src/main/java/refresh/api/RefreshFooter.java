package refresh.api;

/**
 * A component that can also be told whether more data remains.
 */
public interface RefreshFooter extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
