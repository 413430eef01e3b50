/*
 * A contract for a single no-argument action. ClearTableTask implements it to empty clean_table.
 */
package app.data.cache.task;

public interface CleanupAction {

    void execute();
}
