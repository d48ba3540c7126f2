/*
 * Declares RecordSource as an interface with no members to implement.
 */
package app.data.db;

public interface RecordSource {

}
