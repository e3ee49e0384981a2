/*
 * Declares an empty class that implements Instance with Int as its type argument, unlike the Any
 * used by the other Instance classes here.
 */
package instance

class Stub12 : Instance<Int>
