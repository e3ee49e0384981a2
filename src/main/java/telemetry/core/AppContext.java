package telemetry.core;

/**
 * The context the telemetry tasks run in.
 */
public class AppContext {
}
