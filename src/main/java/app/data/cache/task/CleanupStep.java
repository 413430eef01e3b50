/*
 * A contract for a single no-argument step. ClearBoostTask implements it to empty boost_table.
 */
package app.data.cache.task;

public interface CleanupStep {

    void execute();
}
