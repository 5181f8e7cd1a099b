// Stand-in for Google Play services location's priority check: no Play services app here; the same rule on the
// four known priorities.
package checks;

public final class PriorityCheck {
    public static void checkPriority(int priority) {
        // 100 high accuracy, 102 balanced power, 104 low power, 105 passive.
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
    }
}
