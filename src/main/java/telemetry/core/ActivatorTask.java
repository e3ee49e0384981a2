package telemetry.core;

import java.util.Objects;

public class ActivatorTask extends TaskBase {
    public ActivatorTask(AppContext c) { super(c); } 
    @Override public String getName() { return "activator"; }
    @Override public boolean isEnabled() { return true; }
    /**
     * Shares RegisterTask's long delay table.
     */
    @Override public long[] getDelays() { return RegisterTask.INTERVALS_LONG; }
    /**
     * 3,600,000 ms, one hour.
     */
    @Override public long getInterval() { return 60 * 60 * 1000L; }
    @Override public boolean execute() {
        Objects.requireNonNull(context);
        throw null;
    }
}
