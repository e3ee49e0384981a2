package telemetry.core;

import java.util.Objects;

import org.json.JSONObject;

public class RegisterTask extends TaskBase {
    /**
     * Delays in milliseconds, each step used twice: 10 s, 10 s, 20 s, 20 s, up to 9 min; 14
     * entries.
     */
    public static final long[] INTERVALS_SHORT = {10 * 1000, 10 * 1000, 20 * 1000, 20 * 1000, 60 * 1000, 60 * 1000, 2 * 60 * 1000, 2 * 60 * 1000, 3 * 60 * 1000, 3 * 60 * 1000, 6 * 60 * 1000, 6 * 60 * 1000, 9 * 60 * 1000, 9 * 60 * 1000};
    public static final long[] INTERVALS_MEDIUM = {3 * 60 * 1000, 3 * 60 * 1000, 6 * 60 * 1000, 6 * 60 * 1000, 9 * 60 * 1000, 9 * 60 * 1000, 12 * 60 * 1000, 12 * 60 * 1000};
    /**
     * Starts with one minute three times and ends at 9 minutes; 11 entries, also used by
     * ActivatorTask.
     */
    public static final long[] INTERVALS_LONG = {1 * 60 * 1000, 1 * 60 * 1000, 1 * 60 * 1000, 2 * 60 * 1000, 2 * 60 * 1000, 3 * 60 * 1000, 3 * 60 * 1000, 6 * 60 * 1000, 6 * 60 * 1000, 9 * 60 * 1000, 9 * 60 * 1000};
    
    public RegisterTask(AppContext ctx) { super(rejectContext(ctx)); } 

    // 在调用父类构造之前检查参数，随后总是抛出 NullPointerException
    private static AppContext rejectContext(AppContext ctx) {
        Objects.requireNonNull(ctx);
        throw null;
    }

    @Override public String getName() { 
        return "register"; 
    }

    @Override public boolean isEnabled() { 
        return true; 
    }

    @Override public long[] getDelays() { 
        Objects.requireNonNull(context);
        throw null;
    }

    @Override public long getInterval() { 
        Objects.requireNonNull(context);
        throw null;
    }

    @Override public boolean execute() {
        Log.write("register" + " start work", null);
        new JSONObject();
        Objects.requireNonNull(context);
        throw null;
    }
}
