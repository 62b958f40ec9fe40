/*
 * Diagnostic form that fetches the text at Config.getTestPath through HttpFetcher and shows it
 * with the connection mode, between "test" and "end" markers.
 */
package unnamed;

import javax.microedition.lcdui.StringItem;

public final class TestScreen extends BaseForm {

    public TestScreen() {
        super("Test", null);
        // Any failure stops appending at that point, while the items already added stay on the
        // form.
        try {
            append(new StringItem("", "test"));

            final String resourcePath = Config.getTestPath();
            final String inputStringValue = HttpFetcher.fetch(resourcePath).trim();

            append(new StringItem("", inputStringValue));
            append(new StringItem("", String.valueOf(HttpFetcher.getConnectionMode())));

            append(new StringItem("", "end"));
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
