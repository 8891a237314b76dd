/*
 * When b is called, passes the value from the inherited a() to the given listener's b, and does
 * nothing for a null listener.
 */
package gamebase.adapter;

import com.pridalio.android.gamebase.observer.ObserverData;

public class GamebaseObserverAdapter extends com.pridalio.android.gamebase.observer.a_2 {

    public GamebaseObserverAdapter(ObserverData observerData) {
        super(observerData);
    }

    @Override
    public void b(com.pridalio.android.gamebase.observer.a_2.a_3 listener) {
        if (listener != null) {
            listener.b(this.a());
        }
    }
}
