// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration
{
  final Map<String, Object> values = new LinkedHashMap<>();
  private Map<String, Object> defaults = Map.of();
  private final FileConfigurationOptions options = new FileConfigurationOptions();

  public FileConfigurationOptions options() { return options; }
  public void setDefaults(Map<String, Object> defaults) { this.defaults = defaults; }
  /**
   * Paths are flat keys, not split at dots as in Bukkit.
   */
  private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
  public boolean contains(String path) { return get(path) != null; }
  /**
   * Null keeps the key, hiding its default; Bukkit removes it.
   */
  public void set(String path, Object value) { values.put(path, value); }
  public String getString(String path) { return Objects.toString(get(path), null); }
  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
  public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }

  public void save(File file) throws IOException {
    Map<String, Object> map = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
    map.putAll(values);
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) { new Yaml().dump(map, writer); }
  }
}
