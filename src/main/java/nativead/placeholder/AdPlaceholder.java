/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package nativead.placeholder;

public class AdPlaceholder {
}
