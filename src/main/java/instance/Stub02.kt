/*
 * Declares an empty class that implements Instance with Any as its type argument.
 */
package instance

class Stub02 : Instance<Any>
