/*
 * Stand-in for the launcher's analytics service: records the events tracked, in order.
 */
package com.pridator.service.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MogoAnalytics implements IMogoAnalytics {

    private final List<String> mEvents = new ArrayList<>();

    @Override
    public void track(String event, Map<String, Object> properties) {
        mEvents.add(event);
    }

    public List<String> getEvents() {
        return new ArrayList<>(mEvents);
    }
}
