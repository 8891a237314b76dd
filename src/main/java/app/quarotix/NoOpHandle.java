/*
 * A Closeable that does nothing: create ignores both arguments and returns one shared instance,
 * and close has no effect however often it is called.
 */
package app.quarotix;

import java.io.Closeable;

public final class NoOpHandle implements Closeable {
    private static final NoOpHandle instance = new NoOpHandle(false, null);

    private NoOpHandle(boolean flag, HandleOwner owner) {
        // 빈 생성자
    }

    @Override
    public final void close() {
        // 아무 일도 하지 않는 더미 객체
    }

    public static NoOpHandle create(boolean flag, HandleConfig config) {
        return instance;
    }

}
