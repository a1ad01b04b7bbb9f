package event;

/** A chat function chosen in the function grid, posted on the bus: 1 picture, 2 camera, 3 orders, 4 recently viewed, ... */
public class ActionEvent {
    private final int action;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
