package core;

/** A text laid on the image, in its colour. */
public class ImageText {

    private final String text;
    private final int color;

    public ImageText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return text == null || text.trim().isEmpty();
    }
}
