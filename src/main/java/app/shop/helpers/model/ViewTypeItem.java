package app.shop.helpers.model;

/**
 * One row of MultiViewTypeAdapter. type picks the row kind (0 banner slider, 1 image, 2 button);
 * text is the row's label and image a drawable id.
 */
public class ViewTypeItem {

    public int type;
    public String text;
    public int image;

    public ViewTypeItem(int type, String text, int image) {
        this.type = type;
        this.text = text;
        this.image = image;
    }
}
