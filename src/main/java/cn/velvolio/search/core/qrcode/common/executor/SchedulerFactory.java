package cn.velvolio.search.core.qrcode.common.executor;

/**
 * Builds the TaskScheduler for long-running tasks.
 */
public final class SchedulerFactory {

	public TaskScheduler build() {
		// Returns a new scheduler on each call; it holds no state.
		return new PoolTaskScheduler();
	}
}
