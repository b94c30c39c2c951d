/*
 * Reports this install to a stats host. The constructor loads or creates a random guid in
 * PluginMetrics/config.yml beside the data folder. start then posts that guid and the plugin
 * version every 15 minutes on a daemon timer, unless the config sets opt-out.
 */
package me.QuaroLio.NoSpy;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Metrics
{
  private final Plugin plugin;
  private final YamlConfiguration config;

  public Metrics(Plugin plugin) throws IOException {
    this.plugin = plugin;
    var file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
    config = YamlConfiguration.loadConfiguration(file);
    if (config.getString("guid") == null) {
      config.set("guid", UUID.randomUUID().toString());
      config.save(file);
    }
  }

  public boolean start() {
    if (config.getBoolean("opt-out")) return false;
    var data = "guid=" + config.getString("guid") + "&version=" + plugin.getDescription().getVersion();
    new Timer(true).schedule(new TimerTask() {
      public void run() {
        try {
          var post = (HttpURLConnection) new URL(System.getProperty("nospy.metrics.host", "http://report.mcstats.org") + "/plugin/" + plugin.getName()).openConnection();
          post.setDoOutput(true);
          post.getOutputStream().write(data.getBytes());
          // Reading the response code completes the exchange; without it the body written above
          // may never be sent.
          post.getResponseCode();
        } catch (IOException e) {
          System.err.println("[NoSpy] Metrics: " + e);
        }
      }
    }, 0, 900000);
    return true;
  }
}
