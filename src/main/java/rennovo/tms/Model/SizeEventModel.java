/*
 * Carries a clicked flag and an integer position, both set by the constructor and read or replaced
 * through getters and setters; position is not range-checked.
 */
package rennovo.tms.Model;

public class SizeEventModel {

    private boolean Clicked;
    private int position;

    public SizeEventModel(boolean Clicked, int position){
        this.Clicked = Clicked;
        this.position = position;
    }

    public boolean isClicked() {
        return Clicked;
    }

    public void setClicked(boolean clicked) {
        Clicked = clicked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
