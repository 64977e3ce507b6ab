/*
 * RxJava consumer that discards whatever it receives, shared through a single static instance.
 */
package vipmember2;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static final NoOpConsumer instance = new NoOpConsumer();

    @Override
    public final void accept(Object o) {
    }
}
