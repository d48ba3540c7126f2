/*
 * Declares no members; both adapters implement it with their item type parameter.
 */
package ui.adapter.callback;

public interface AdapterItem<T> {
}
