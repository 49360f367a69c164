/*
 * Fixed debug switch, exposed to Java as a static field through @JvmField.
 */
package unnamed

object DebugFlags {

    @JvmField
    val assertionsEnabled: Boolean = false
}
