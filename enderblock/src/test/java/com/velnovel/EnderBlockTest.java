/*
 * Expects an enderman's block change to be cancelled and a sheep's to be allowed, also after a
 * reload.
 */
package com.velnovel;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class EnderBlockTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    @Test
    public void endermenCannotChangeBlocksOtherMobsCan() {
        StandInServer server = new StandInServer(plugins.getRoot(), new File("target/classes"));
        assertEquals("[Server] The block stays as it was\n", server.type("grief enderman"));
        assertEquals("[Server] The block changed\n", server.type("grief sheep"));
        // Reload disables and re-creates every plug-in, so the last check confirms that the new
        // instance registers its listener again.
        server.handle("reload");
        assertEquals("[Server] The block stays as it was\n", server.type("grief enderman"));
    }
}
