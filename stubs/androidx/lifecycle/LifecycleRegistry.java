// Stand-in for AndroidX's lifecycle: a current state that the activity moves, heard by observers.
package androidx.lifecycle;

import java.util.ArrayList;

import androidx.activity.result.ResultObserver;

public final class LifecycleRegistry {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        /** At least STARTED. */
        public boolean isAtLeastStarted() {
            return compareTo(STARTED) >= 0;
        }
    }

    public State currentState = State.INITIALIZED;
    private final ArrayList<ResultObserver> observers = new ArrayList<>();

    public void addObserver(ResultObserver observer) {
        // AndroidX brings new observers up to the current state; this stub does not.
        observers.add(observer);
    }

    public void moveTo(State state) {
        currentState = state;
        for (ResultObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
    }
}
