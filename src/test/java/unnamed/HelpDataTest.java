/*
 * Checks how help entries are read from the /ayuda.xml resource, both as a list and looked up by
 * id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The help entries read from /ayuda.xml.
 */
public class HelpDataTest {

    @Test
    public void readEntriesListsOnlyTheMarkedEntries() {
        // Each call opens its own stream, because reading the entries uses up the stream.
        final Vector entries = BufferedCipher.readEntries(getClass().getResourceAsStream("/ayuda.xml"));
        final String[] ids = { "Tyc", "Token", "Activacion", "Sincronizacion" };
        // Exactly four entries, in file order, each with its id as the value.
        assertEquals(ids.length, entries.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((KeyValue) entries.elementAt(i)).getValue());
        }
        // The key holds the title shown for the entry.
        assertEquals("¿Qué es el token?", ((KeyValue) entries.elementAt(1)).getKey());
    }

    @Test
    public void findValueGivesTheEntrysTextOrNull() {
        assertTrue(BufferedCipher.findValue(getClass().getResourceAsStream("/ayuda.xml"), "Tyc3")
                .startsWith("Si pierde el teléfono"));
        // An id with no entry gives null rather than an empty string.
        assertNull(BufferedCipher.findValue(getClass().getResourceAsStream("/ayuda.xml"), "Nada"));
    }
}
