package draw.trace.anything.sketch.traceandsketch.tracetodraw;

/**
 * Immutable. Each getter returns the path given to the constructor unchanged.
 */
public class slider_image {
    // one page of the pro dialog's slider: three asset paths
    private final String img1, img2, img3;

    public slider_image(String img1, String img2, String img3) {
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }
}
