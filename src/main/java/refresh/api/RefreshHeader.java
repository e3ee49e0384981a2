package refresh.api;

/**
 * Adds nothing to RefreshComponent; it only marks a component as a header.
 */
public interface RefreshHeader extends RefreshComponent {
}
