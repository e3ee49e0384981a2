/*
 * Declares an empty class that implements Provider with Any as its type argument.
 */
package instance

class Stub16 : Provider<Any>
