/*
 * Unchecked runtime exception, with or without a message.
 */
package unnamed

class UnexpectedStateException :RuntimeException {
    constructor():super()
    constructor(s:String):super(s)
}
