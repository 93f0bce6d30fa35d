/*
 * Starts servers on a temporary plugins folder, sometimes writing config.yml first, and checks the
 * logged and saved spam limit, the mute at the limit, the per-minute reset and the bypass
 * warnings.
 */
package com.velnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class YoSpammerTest {
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  private StandInServer server;

  private File config() {
    return new File(plugins.getRoot(), "YoSpammer/config.yml");
  }

  /**
   * A limit of zero writes no file; output is captured around the constructor because the server
   * enables its plug-ins while it is being built.
   */
  private String start(int limit) throws IOException {
    if (limit > 0) {
      config().getParentFile().mkdirs();
      Files.write(config().toPath(), ("YoSpammer:\n  limit: " + limit + "\n").getBytes());
    }
    return StandInServer.output(() -> server = new StandInServer(plugins.getRoot(), new File("target/classes")));
  }

  @Test
  public void enableWritesOrKeepsTheLimitAndRegistersOnlinePlayers() throws IOException {
    assertTrue(start(0).contains("[YoSpammer] Current Spam Limit set to : 20\n"));
    assertEquals("YoSpammer:\n  limit: 20\n", new String(Files.readAllBytes(config().toPath())));
    server.handle("stop");
    String log = start(21);
    assertTrue(log.contains("Current Spam Limit set to : 21\n[YoSpammer] You should change the limit"));
    assertEquals("YoSpammer:\n  limit: 21\n", new String(Files.readAllBytes(config().toPath())));
    // After reload re-creates the plug-in, the chat below expects no bypass line, so enabling must
    // pick up a player who is already online.
    server.handle("join alice", "reload");
    assertEquals("<alice> hi\n", server.type("alice hi"));
  }

  @Test
  public void theMessageReachingTheLimitMutesForSixThousandTicks() throws IOException {
    start(3);
    assertEquals("<alice> 1\n<alice> 2\n", server.type("join alice", "alice 1", "alice 2"));
    // With a limit of 3, the third message of the minute is not shown and mutes the sender.
    assertEquals("[alice] You have been muted for 5 Minutes\n", server.type("alice 3"));
    // Muted at tick 0, the waits of 100 and 5899 reach tick 5999, one short of 6000 ticks (5
    // minutes at 20 ticks a second), so messages 4 to 6 vanish.
    assertEquals("", server.type("wait 100", "alice 4", "alice 5", "alice 6", "wait 5899"));
    assertEquals("[alice] You can now talk again\n<alice> 7\n", server.type("wait 1", "alice 7"));
  }

  @Test
  public void countsAreResetEveryMinute() throws IOException {
    start(3);
    // Each wait 1200 is one minute at 20 ticks a second; two messages per minute stay below the
    // limit of 3, so all six are shown.
    assertEquals("<alice> 1\n<alice> 2\n<alice> 3\n<alice> 4\n<alice> 5\n<alice> 6\n",
        server.type("join alice", "alice 1", "alice 2", "wait 1200", "alice 3", "alice 4", "wait 1200", "alice 5", "alice 6"));
  }

  @Test
  public void joinAndQuitRegisterUnregisteredAreBypassesDisableClears() throws IOException {
    start(3);
    assertEquals("", server.type("join alice", "quit alice", "join alice"));
    assertEquals("[YoSpammer] YoSpammer Bypass detected. User : alice\n", server.type("join alice"));
    ((YoSpammer) server.getPlugin("YoSpammer")).removePlayer(server.getOnlinePlayers()[0]);
    String bypass = "[YoSpammer] YoSpammer Bypass detected. User : alice\n";
    assertEquals(bypass + "<alice> 1\n" + bypass + "<alice> 2\n" + bypass + "<alice> 3\n",
        server.type("alice 1", "alice 2", "alice 3"));
    // The server logs the Disabling line before the plug-in's own line, since disable calls
    // setEnabled only after logging.
    assertEquals("[YoSpammer] Disabling YoSpammer\n[YoSpammer] Clearing Spammer Database\n", server.type("stop"));
  }
}
