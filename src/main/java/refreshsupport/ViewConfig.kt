package refreshsupport

/**
 * Configuration handed to a refresh content wrapper.
 */
class ViewConfig
