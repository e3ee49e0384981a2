package stream

/**
 * A byte stream opened by FileAccess.
 */
interface ByteStream
