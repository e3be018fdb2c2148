package registry

/**
 * The type of a bound value, supplied by the caller.
 */
interface Binding
