// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
  private PluginDescriptionFile description;
  private File file;
  private FileConfiguration config;

  public void init(PluginDescriptionFile description, File file) { this.description = description; this.file = file; }
  public void onEnable() {}
  public String getName() { return description.getName(); }
  public PluginDescriptionFile getDescription() { return description; }
  /**
   * Fixed under the working directory; Bukkit places it beside the jar.
   */
  public File getDataFolder() { return new File("plugins", getName()); }
  protected File getFile() { return file; }

  public FileConfiguration getConfig() {
    if (config == null) {
      config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
      config.setDefaults(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
    }
    return config;
  }

  public void saveConfig() {
    try { getConfig().save(new File(getDataFolder(), "config.yml")); } catch (IOException e) { e.printStackTrace(); }
  }
}
