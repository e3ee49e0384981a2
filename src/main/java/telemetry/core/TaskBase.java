package telemetry.core;

/**
 * A telemetry task: a name, whether it runs, its retry delays, its repeat period and the work.
 */
public abstract class TaskBase {
    protected final AppContext context;

    protected TaskBase(AppContext context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract long[] getDelays();

    public abstract long getInterval();

    public abstract boolean execute();
}
