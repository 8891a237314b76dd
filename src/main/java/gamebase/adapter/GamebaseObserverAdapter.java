/*
 * When handleAction is called, passes the value from the inherited getObserverData() to the given
 * listener's onActionHandled, and does nothing for a null listener.
 */
package gamebase.adapter;

import com.pridalio.android.gamebase.observer.ObservableActionHandler;
import com.pridalio.android.gamebase.observer.ObserverData;

public class GamebaseObserverAdapter extends ObservableActionHandler {

    public GamebaseObserverAdapter(ObserverData observerData) {
        super(observerData);
    }

    @Override
    public void handleAction(ActionListener listener) {
        if (listener != null) {
            listener.onActionHandled(this.getObserverData());
        }
    }
}
