// Stand-in for the string-hiding tool's runtime class, which no registry serves.
// It decodes nothing: decode hands its argument back as it is.
package obfuse;

public class NPStringFog {
    public static String decode(String text) {
        return text;
    }
}
