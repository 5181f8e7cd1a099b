// Stand-in for the UMP consent SDK's consent-info update failure listener (tasks.TaskListener here): never called.
package tasks;

public interface TaskListener {
    void a(TaskResult result);
}
