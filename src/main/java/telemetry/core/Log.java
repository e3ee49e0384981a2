package telemetry.core;

/**
 * Telemetry log; writes to the Android log.
 */
public final class Log {
    private Log() {
    }

    public static void write(String msg, Throwable extra) {
        // Debug level under the tag "telemetry"; extra may be null.
        android.util.Log.d("telemetry", msg, extra);
    }
}
