/*
 * Runs the compiled plugin inside Host and drives it with text lines. Meanwhile Web, on a free
 * local port, serves the updater's list and download and stores metrics posts under target. Each
 * test starts with an emptied plugins folder.
 */
package me.QuaroLio.NoSpy;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;
import stubs.*;

public class NoSpyTest
{
  static final String NO = "Al <- \u00A7c", TAB = NO + "tab complete is disabled.\n";
  Host host;

  @Before public void start() throws Exception {
    // Both URL properties must point at Web before the Host below enables the plugin.
    var web = "http://127.0.0.1:" + Web.start(0, new File("target")).getAddress().getPort();
    System.setProperty("nospy.updater.host", web);
    System.setProperty("nospy.metrics.host", web);
    new File("target/servermods").mkdirs();
    Files.writeString(Path.of("target/a"), "a");
    // The listed md5 is that of the file holding "a", and v1.1 differs from the plugin's 1.0, so
    // the first host downloads it.
    Files.writeString(Path.of("target/servermods/files"), "[{\"name\":\"NoSpy v1.1\",\"md5\":\"0cc175b9c0f1b6a831c399e269772661\",\"downloadUrl\":\"" + web + "/a\"}]");
    // Deepest paths come first, so each folder is already empty when it is deleted.
    if (new File("plugins").exists()) Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    host = new Host("target/classes", true);
  }

  static boolean await(String path, String text) throws Exception {
    // Up to 100 polls 50 ms apart, about five seconds, since the writers run on background
    // threads.
    for (int i = 0; i < 100; i++, Thread.sleep(50)) if (new File(path).exists() && Files.readString(Path.of(path)).contains(text)) return true;
    return false;
  }

  @Test public void enablingWritesTheDefaults() throws Exception {
    assertEquals("{block-commands=[pl, plugins, ver, version, about], error-message=&c%command% is disabled., block-tabcomplete=true, updater=true, bypass=[myDisabledWorld], block-player-tab=false, tab-message=tab complete}", new Yaml().load(new FileReader("plugins/NoSpy/config.yml")).toString());
  }

  @Test public void listedCommandsAreCancelled() throws Exception {
    assertEquals(NO + "/pl is disabled.\ncancelled\n" + NO + "/PLUGINS is disabled.\ncancelled\n", host.handle("Al w type /pl") + host.handle("Al w type /PLUGINS x"));
    assertEquals("passed\npassed\npassed\n", host.handle("Al w type /tp Bo") + host.handle("op:Bo w type /pl") + host.handle("Al myDisabledWorld type /pl"));
  }

  @Test public void commandTabPacketIsCancelled() throws Exception {
    assertEquals(TAB + "cancelled\n" + TAB + "cancelled\npassed\n", host.handle("Al w tab /tp") + host.handle("Al w tab /pl x") + host.handle("Al w tab /tp Bo"));
    // The change is made on the loaded config, not on the file.
    host.plugin.getConfig().set("block-player-tab", true);
    assertEquals(TAB + "cancelled\n", host.handle("Al w tab /tp Bo"));
    host.plugin.getConfig().set("block-tabcomplete", false);
    assertEquals("passed\n", host.handle("Al w tab /pl"));
  }

  @Test public void chatTabIsEmptiedWhenAsked() throws Exception {
    host.plugin.getConfig().set("block-player-tab", true);
    assertEquals(TAB + "completions: []\n", host.handle("Al w tab St"));
  }

  @Test public void disablesItselfWithoutProtocolLib() throws Exception {
    assertEquals("passed\n", new Host("target/classes", false).handle("Al w type /pl"));
  }

  @Test public void updaterDownloadsANewerVersion() throws Exception {
    assertTrue(await("plugins/update/classes", "a"));
    // The listed md5 stays that of "a", so the second host's download of "b" fails the check and
    // the saved file keeps "a".
    Files.writeString(Path.of("target/a"), "b");
    new Host("target/classes", true);
    assertFalse(await("plugins/update/classes", "b"));
  }

  @Test public void metricsPostsItsGuid() throws Exception {
    // Web appends each metrics post to target/plugin/NoSpy.
    var guid = new Yaml().<Map<?, ?>>load(new FileReader("plugins/PluginMetrics/config.yml")).get("guid");
    assertTrue(await("target/plugin/NoSpy", "guid=" + guid + "&version=1.0"));
  }
}
