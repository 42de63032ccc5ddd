package app.sheet.task;

import java.util.Objects;

/**
 * run throws NullPointerException if the uncancelled context has no task.
 */
public class CalcTask implements Runnable {
	public final SheetContext context;

    @Override
	public void run() {
		// Only verifies that the task is present; it is not run here
		if (!context.cancelled) Objects.requireNonNull(context.getTask());
	}

	public CalcTask(SheetContext sc) {
		context = sc;
	}
}
