/*
 * What happens to one observed event before the game hears of it: a subclass may first show
 * something (the heartbeat's ban popup), then hands the data to the listener. observer.a_2 is
 * another name for it; GamebaseObserverAdapter hands the data on at once.
 */
package com.pridalio.android.gamebase.observer;

public abstract class ObservableActionHandler {
    protected final ObserverData observerData;

    protected ObservableActionHandler(ObserverData observerData) {
        this.observerData = observerData;
    }

    public ObserverData getObserverData() {
        return observerData;
    }

    public abstract void handleAction(ActionListener listener);

    public interface ActionListener {
        void onActionHandled(ObserverData data);
    }
}
