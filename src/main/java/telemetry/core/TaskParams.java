package telemetry.core;

/**
 * Parameters of a telemetry policy entry.
 */
public class TaskParams {
}
