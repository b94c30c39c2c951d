// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
  public static YamlConfiguration loadConfiguration(File file) {
    var config = new YamlConfiguration();
    // Errors pass silently; Bukkit logs all but a missing file.
    try (var reader = new FileReader(file)) {
      Map<String, Object> map = new Yaml().load(reader);
      if (map != null) config.values.putAll(map);
    } catch (IOException e) {
    }
    return config;
  }
}
