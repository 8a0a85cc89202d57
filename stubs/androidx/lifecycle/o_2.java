// Stand-in for AndroidX's lifecycle: a current state that the activity moves, heard by observers.
package androidx.lifecycle;

import java.util.ArrayList;

public final class o_2 {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        /** At least STARTED. */
        public boolean a() {
            return compareTo(STARTED) >= 0;
        }
    }

    public State c = State.INITIALIZED;
    private final ArrayList<b.c_2> observers = new ArrayList<>();

    public void a(b.c_2 observer) {
        observers.add(observer);
    }

    public void moveTo(State state) {
        c = state;
        for (b.c_2 observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
    }
}
