package rxbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A process-wide event bus: each object sent goes to the receivers registered at that time. */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final List<Consumer<Object>> receivers = new CopyOnWriteArrayList<>();

    public static RxBus getInstance() {
        return instance;
    }

    public void register(Consumer<Object> receiver) {
        receivers.add(receiver);
    }

    public void unregister(Consumer<Object> receiver) {
        receivers.remove(receiver);
    }

    public void send(Object event) {
        for (Consumer<Object> receiver : receivers) receiver.accept(event);
    }
}
