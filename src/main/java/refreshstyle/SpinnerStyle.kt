package refreshstyle

/**
 * How a refresh component moves while the content is pulled.
 */
class SpinnerStyle
