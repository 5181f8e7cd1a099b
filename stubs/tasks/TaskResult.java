// Stand-in for the UMP consent SDK's error passed to an update failure (tasks.TaskResult here): never produced.
package tasks;

/**
 * Empty, unlike the SDK's FormError, which carries an error code and message.
 */
public class TaskResult {
}
