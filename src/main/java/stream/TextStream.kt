package stream

/**
 * A character stream opened by FileAccess for reading or writing.
 */
interface TextStream
