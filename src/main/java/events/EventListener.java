package events;

import org.json.JSONObject;

/**
 * Receives telemetry events.
 */
public interface EventListener {
    void dispatchEvent(String type, JSONObject payload);

    void dispatchTimedEvent(String category, String subCategory, String event, long duration, long timestamp, String payload);
}
