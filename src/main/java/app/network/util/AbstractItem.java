/*
 * Declares an empty abstract base type that has no members or behavior.
 */
package app.network.util;

public abstract class AbstractItem {
}
