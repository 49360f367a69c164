/*
 * Open ClassCastException subclass, with or without a message.
 */
package unnamed

open class NullCastException : ClassCastException {
    constructor() : super()
    constructor(s: String) : super(s)
}
