// Stand-in for PolyScope (the host program): delivers events to the listeners of a listener type.
// A listener may dispose its subscription while an event is being fired.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.inject.Singleton;

@Singleton
public class EventManager {

    private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<>();

    public <T> Subscription addStrongListener(Class<T> type, T listener) {
        List<Object> ofType = listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
        ofType.add(listener);
        return () -> ofType.remove(listener);
    }

    public <T> void fireEvent(Class<T> type, Consumer<T> event) {
        for (Object listener : listeners.getOrDefault(type, List.of())) {
            event.accept(type.cast(listener));
        }
    }
}
