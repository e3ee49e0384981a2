package telemetry.core;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import events.EventListener;

/**
 * 事件分发中心。
 * 负责管理监听器列表，并将事件广播给所有监听器。
 */
public class EventDispatcher implements EventListener {
    /**
     * Iteration walks a snapshot, so listeners may be added or removed during dispatch; a listener
     * added twice is kept once.
     */
    public final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    
    public static volatile EventDispatcher instance;

    public static EventDispatcher getInstance() {
        // Double-checked locking: volatile ensures other threads see a fully built instance.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatchEvent(String type, JSONObject payload) {
        // If one listener throws, the exception propagates and the listeners after it are not
        // called.
        for (EventListener l : listeners) {
            l.dispatchEvent(type, payload);
        }
    }

    @Override
    public void dispatchTimedEvent(String category, String subCategory, String event, long duration, long timestamp, String payload) {
        for (EventListener l : listeners) {
            l.dispatchTimedEvent(category, subCategory, event, duration, timestamp, payload);
        }
    }
}
