/*
 * In a background thread, this fetches the project's file list and checks the last entry's version
 * against the running one. When they differ, it downloads that file, checks it against the listed
 * MD5 and saves it to the update folder beside the data folder.
 */
package me.QuaroLio.NoSpy;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import org.bukkit.plugin.Plugin;

public class Updater
{
  public enum UpdateType { DEFAULT }

  public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
    new Thread(() -> {
      try {
        var url = System.getProperty("nospy.updater.host", "https://servermods.forgesvc.net") + "/servermods/files?projectIds=" + id;
        var files = JsonParser.parseReader(new InputStreamReader(new URL(url).openStream())).getAsJsonArray();
        var latest = files.get(files.size() - 1).getAsJsonObject();
        var name = latest.get("name").getAsString();
        // For "NoSpy v1.1" the part after " v" is "1.1"; any mismatch, not only a newer version,
        // goes on to the download.
        if (name.split(" v")[1].equals(plugin.getDescription().getVersion())) return;
        var update = plugin.getDataFolder().toPath().resolveSibling("update/" + file.getName());
        var bytes = new URL(latest.get("downloadUrl").getAsString()).openStream().readAllBytes();
        if (!HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes)).equals(latest.get("md5").getAsString())) throw new IOException("MD5 mismatch");
        Files.createDirectories(update.getParent());
        Files.write(update, bytes);
      } catch (Exception e) {
        System.err.println("[NoSpy] Updater: " + e);
      }
    }).start();
  }
}
